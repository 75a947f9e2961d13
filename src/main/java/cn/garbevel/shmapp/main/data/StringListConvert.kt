/*
 * Lets Room store a List<String> column as JSON text through JsonUtils and rebuild the list on
 * read.
 */
package cn.garbevel.shmapp.main.data

import androidx.room.TypeConverter
import com.app.base.data.utils.JsonUtils
import com.google.gson.reflect.TypeToken

class StringListConvert {

    @TypeConverter
    fun listToString(list: List<String>): String {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String): List<String> {
        // The anonymous TypeToken subclass keeps List<String> visible at runtime despite erasure.
        return JsonUtils.fromType(string, object : TypeToken<List<String>>() {}.type)
    }
}
