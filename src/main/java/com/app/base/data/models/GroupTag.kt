package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The group a group page works on, passed between pages (route extra "group_tag_key", fragment
 * arguments). [type] picks the page of the group screens; [skipType] where a page goes next.
 * [limit] is null when the sender does not know it (a tag with only the group id).
 */
@Parcelize
data class GroupTag(
    val groupId: String = "",
    var ownerId: String = "",
    var nums: Int = 0,
    val name: String = "",
    val desc: String = "",
    var des: String = "",
    var type: Int = 0,
    var skipType: Int = 0,
    val count: Int = 0,
    var limit: Int? = null
) : Parcelable
