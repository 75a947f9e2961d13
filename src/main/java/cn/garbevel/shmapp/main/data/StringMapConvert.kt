/*
 * Lets Room store a Map<String, String> column as JSON text through JsonUtils and rebuild the map
 * on read.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.TypeConverter
import com.app.base.data.utils.JsonUtils
import com.google.gson.reflect.TypeToken

class StringMapConvert {

    @TypeConverter
    fun listToString(list: Map<String, String>): String {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String): Map<String, String> {
        // The anonymous TypeToken subclass keeps both generic String types visible at runtime.
        return JsonUtils.fromType(string, object : TypeToken<Map<String, String>>() {}.type)
    }
}
