/*
 * Delegated properties that keep their value in a Fragment's arguments Bundle, under the given key
 * or else the property name. Both delegates read with containsKey and get. Both write through
 * putArgument, which creates the Bundle when the fragment has none and picks the typed put from
 * the value's runtime type. When the key is absent, the non-null delegate returns its default or
 * throws if there is no default, and the nullable delegate returns its default, which may be null.
 */
package com.android.base.app.fragment.tools

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the fragment's arguments under [key] (the property name when null), so it
 * survives re-creation. Reading a missing argument gives [defaultValue], or throws when there is
 * none.
 */
fun <T> fragmentArgument(key: String? = null, defaultValue: T? = null): ReadWriteProperty<Fragment, T> =
        FragmentArgumentDelegate(key, defaultValue)

/** Like [fragmentArgument], but a missing argument reads as [defaultValue] (null by default). */
fun <T> nullableFragmentArgument(key: String? = null, defaultValue: T? = null): ReadWriteProperty<Fragment, T?> =
        NullableFragmentArgumentDelegate(key, defaultValue)

private class FragmentArgumentDelegate<T>(
        private val key: String?,
        private val defaultValue: T?
) : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The key is chosen the same way in getValue and setValue, so a value written through one
        // property reads back under the same name.
        val name = key ?: property.name
        val arguments = thisRef.arguments
        // The containsKey check tells a stored value apart from an absent key, so only an absent
        // key falls back to the default.
        if (arguments != null && arguments.containsKey(name)) {
            return arguments.get(name) as T
        }
        // A null default counts as no default, so an absent key throws. For example, with default
        // 5 and key "id" absent, this returns 5.
        return defaultValue ?: throw IllegalStateException("Fragment argument $name of ${thisRef.javaClass.name} is not set")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        thisRef.putArgument(key ?: property.name, value)
    }

}

private class NullableFragmentArgumentDelegate<T>(
        private val key: String?,
        private val defaultValue: T?
) : ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val name = key ?: property.name
        val arguments = thisRef.arguments
        if (arguments != null && arguments.containsKey(name)) {
            return arguments.get(name) as T?
        }
        // The nullable form never throws: an absent key yields the default, which is null when
        // none was given.
        return defaultValue
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        thisRef.putArgument(key ?: property.name, value)
    }

}

private fun Fragment.putArgument(key: String, value: Any?) {
    // A new Bundle is attached to the fragment before it is filled, so later reads through
    // arguments find it.
    val bundle = arguments ?: Bundle().also { arguments = it }
    // Order matters: a String matches before CharSequence, and boxed numbers match before
    // Serializable, so they get their typed put rather than putSerializable.
    when (value) {
        // Writing null removes the key, so the next read falls back to the default or throws.
        null -> bundle.remove(key)
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Float -> bundle.putFloat(key, value)
        is Double -> bundle.putDouble(key, value)
        is CharSequence -> bundle.putCharSequence(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is Serializable -> bundle.putSerializable(key, value)
        is Bundle -> bundle.putBundle(key, value)
        else -> throw IllegalArgumentException("Type ${value.javaClass.name} of argument $key can't go into a Bundle")
    }
}
