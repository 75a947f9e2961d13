/*
 * Defines the Room table "messages", one row per Message. The @ColumnInfo names fix the schema, so
 * a Kotlin property can be renamed without changing its column. MessageDao reads all rows from
 * this table and clears it.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. The id
 * defaults to an empty string, so rows left at their defaults share one primary-key value.
 */
@Entity(tableName = "messages")
data class Message(
    @PrimaryKey @ColumnInfo(name = "id") val id: String = "",
    @ColumnInfo(name = "ct") val ct: Int = 0,
    @ColumnInfo(name = "from_uid") val fromUid: Int = 0,
    @ColumnInfo(name = "from_user_hurl") val fromUserHurl: String = "",
    @ColumnInfo(name = "from_uesr_name") val fromUserName: String = "",
    @ColumnInfo(name = "img") val img: String = "",
    @ColumnInfo(name = "img_url") val imgUrl: String = "",
    @ColumnInfo(name = "msg_type") val msgType: Int = 0,
    @ColumnInfo(name = "op") val op: Int = 0,
    @ColumnInfo(name = "re_id") val reId: String = "",
    @ColumnInfo(name = "src_id") val srcId: String = "",
    @ColumnInfo(name = "src_img") val srcImg: String = "",
    @ColumnInfo(name = "src_img_url") val srcImgUrl: String = "",
    @ColumnInfo(name = "src_text") val srcText: String = "",
    @ColumnInfo(name = "src_type") val srcType: Int = 0,
    @ColumnInfo(name = "text") val text: String = "",
    @ColumnInfo(name = "title") val title: String = "",
    @ColumnInfo(name = "to_uid") val toUid: Int = 0,
    @ColumnInfo(name = "to_user_hurl") val toUserHurl: String = "",
    @ColumnInfo(name = "to_user_name") val toUserName: String = ""
)
