package com.app.base.debug

/**
 * One selectable environment of a category (see ENVS.kt): a display [name], a [tag] that names it in
 * the build ("Pro", ...), and its value [url] (a base URL, a key or a file name, by category).
 */
data class Environment(
    val name: String,
    val tag: String,
    val url: String
)
