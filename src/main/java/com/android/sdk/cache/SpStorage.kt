/*
 * Implements Storage over one private SharedPreferences file. Primitive values map straight onto
 * the preferences' own getters and setters. Entities are turned into JSON strings with Gson and
 * read back by the caller's Type. Every write uses apply(), which updates the in-memory values at
 * once and persists them in the background. Null entities and unreadable JSON both end up as an
 * absent key or a null result, not an exception.
 */
package com.android.sdk.cache

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.github.dmstocking.optional.java.util.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.reactivex.Flowable
import timber.log.Timber
import java.lang.reflect.Type

/**
 * [Storage] on one SharedPreferences file; entities are written as JSON with [gson] (a Uri as its string, so that
 * entities holding Uris, such as the publish draft's photos, read back).
 */
class SpStorage(
    context: Context,
    name: String,
    private val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, UriAdapter).create()
) : Storage {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * The Elvis only satisfies the non-null return type; the preferences already return
     * defaultValue when the key is missing.
     */
    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun putEntity(key: String, entity: Any?) {
        // Storing null deletes the key, so getEntity then returns null just as for a key that was
        // never written.
        if (entity == null) {
            remove(key)
        } else {
            putString(key, gson.toJson(entity))
        }
    }

    override fun <T> getEntity(key: String, type: Type): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            // a cache written by an older model is dropped rather than failing the caller
            Timber.w(e, "unreadable entity under $key")
            null
        }
    }

    /**
     * fromCallable defers the read until subscription, so each subscriber gets the value stored at
     * that moment; a missing entity becomes an empty Optional.
     */
    override fun <T> flowableOptional(key: String, type: Type): Flowable<Optional<T>> =
        Flowable.fromCallable { Optional.ofNullable(getEntity<T>(key, type)) }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun clearAll() {
        preferences.edit().clear().apply()
    }

}

/**
 * Writes a Uri as its toString form and parses it back with Uri.parse. A JSON null is consumed
 * with nextNull so the reader moves past that token.
 */
private object UriAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): Uri? =
        if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else Uri.parse(reader.nextString())
}
