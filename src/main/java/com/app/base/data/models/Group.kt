/*
 * Gson-mapped group record: JSON keys code, id and name fill renamed properties.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("code")
    val inviteCode: String = "",
    @SerializedName("id")
    val groupId: String = "",
    @SerializedName("name")
    val groupName: String = "",
    val isAdmin: Boolean = false
) {
    companion object {
        /**
         * Shared instance holding every default: empty strings and isAdmin false.
         */
        val EMPTY = Group()
    }
}
