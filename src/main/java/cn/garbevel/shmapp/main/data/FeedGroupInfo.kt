/*
 * Identifies the feed group an item belongs to by id and name.
 */
package cn.garbevel.shmapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the capitalized GroupId and Name keys to these fields.
 */
data class FeedGroupInfo(

    /** 所属分组Id */
    @SerializedName("GroupId") val groupId: String = "",
    /** 所属分组名称 */
    @SerializedName("Name") val name: String = ""
)
