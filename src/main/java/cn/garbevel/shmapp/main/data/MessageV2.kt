/*
 * Describes one message as both a Room row in message_v2 and a JSON model, with most fields bound
 * to the same-named JSON key; ResURLs and ResIds carry converter annotations for storage in single
 * columns, and defaults let every field be omitted.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.app.base.data.utils.JsonUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.JsonAdapter

@Entity(tableName = "message_v2")
@JsonAdapter(EmptyValueAdapterFactory::class)
data class MessageV2(
    @JsonProperty("OId")
    @PrimaryKey
    val OId: String = "",
    @JsonProperty("CreateTime")
    val CreateTime: Long = 0,
    @JsonProperty("FromUserHurl")
    val FromUserHurl: String = "",
    @JsonProperty("FromUserId")
    val FromUserId: String = "",
    @JsonProperty("FromUserName")
    val FromUserName: String = "",
    @EmptyStringDeserializer
    @JsonProperty("ToUserHurl")
    val ToUserHurl: String = "",
    @JsonProperty("ToUserId")
    val ToUserId: String = "",
    @JsonProperty("ToUserName")
    val ToUserName: String = "",
    @JsonProperty("IsRead")
    val IsRead: Boolean = false,
    @JsonProperty("SeqId")
    val SeqId: Int = 0,
    @JsonProperty("Type")
    val Type: Int = 0,
    @JsonProperty("ResURLs")
    @Converters.Map2JsonStringTypeConverter
    @EmptyMapDeserializer
    val ResURLs: Map<String, String> = emptyMap(),
    @JsonProperty("ResIds")
    @Converters.List2JsonStringTypeConverter
    @EmptyListDeserializer
    val ResIds: List<String> = emptyList(),
    @JsonProperty("Content")
    val Content: String = "",
    val Version: Int = MSG_V2
) {
    /**
     * contentObj is excluded from Room, Jackson and, through the transient modifier, Gson; it is
     * rebuilt from Content on every construction, including copy(), falling back to an empty
     * ContentObj when Content is empty or parses to null.
     */
    @Ignore
    @JsonIgnore
    @Transient
    val contentObj = if (Content.isNotEmpty()) {
        JsonUtils.fromJson(Content, ContentObj::class.java) ?: ContentObj()
    } else {
        ContentObj()
    }
}
