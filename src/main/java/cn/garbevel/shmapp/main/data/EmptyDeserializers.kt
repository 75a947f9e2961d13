package cn.garbevel.shmapp.main.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/** A JSON null of this String field is read as "". */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class EmptyStringDeserializer

/** A JSON null of this Map field is read as an empty map. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class EmptyMapDeserializer

/** A JSON null of this List field is read as an empty list. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class EmptyListDeserializer

/**
 * Gson side of the Empty*Deserializer annotations (named on a class with @JsonAdapter): reads the
 * object as Gson would, then puts the empty value into every annotated field that came out null, so the
 * non-null Kotlin properties never hold null.
 */
class EmptyValueAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The delegate skips this factory, so reading through it does not recurse back here.
        val delegate = gson.getDelegateAdapter(this, type)
        // Only fields declared on the class itself are checked, not those of superclasses. The
        // list is built once per adapter.
        val fields = emptyValueFields(type.rawType)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                // A JSON null yields null as a whole, with no fields filled.
                val value = delegate.read(reader) ?: return null as T
                for ((field, empty) in fields) {
                    // Only fields that are still null are filled. Values read from JSON are kept.
                    if (field.get(value) == null) {
                        field.set(value, empty)
                    }
                }
                return value
            }
        }
    }

    /**
     * A field with several of these annotations gets the first match: String, then Map, then List.
     * One empty instance is shared by every object read.
     */
    private fun emptyValueFields(type: Class<*>): List<Pair<Field, Any>> =
        type.declaredFields.mapNotNull { field ->
            val empty: Any? = when {
                field.isAnnotationPresent(EmptyStringDeserializer::class.java) -> ""
                field.isAnnotationPresent(EmptyMapDeserializer::class.java) -> emptyMap<Any, Any>()
                field.isAnnotationPresent(EmptyListDeserializer::class.java) -> emptyList<Any>()
                else -> null
            }
            // Private fields need accessibility to be read and written.
            empty?.let { field.isAccessible = true; field to it }
        }
}
