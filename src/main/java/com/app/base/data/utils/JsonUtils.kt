package com.app.base.data.utils

import com.google.gson.Gson
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Gson in one place. Reading answers null (instead of throwing) when the text is null, empty or not valid
 * for the type.
 */
object JsonUtils {

    private val gson = Gson()

    /**
     * A null argument is written as the text "null".
     */
    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, clazz: Class<T>): T? = fromType(json, clazz)

    /**
     * The result may be null whatever T is, so callers should treat it as nullable.
     */
    fun <T> fromType(json: String?, type: Type): T {
        // null or "" answers null without calling Gson.
        if (json.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            return null as T
        }
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            // Malformed text, or text that does not fit the type, is logged as a warning and read
            // as null.
            Timber.w(e, "can not read json as %s", type)
            @Suppress("UNCHECKED_CAST")
            null as T
        }
    }

}
