package com.android.sdk.cache

/** Reads the entity under [key] with the reified type (generic arguments kept). */
inline fun <reified T> Storage.getEntity(key: String): T? = getEntity<T>(key, object : TypeFlag<T>() {}.type)
