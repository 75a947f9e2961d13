package com.app.base.debug

import com.app.base.BuildConfig

/**
 * Holds the environments that ENVS.kt registers, by category ("接口环境", "H5环境", ...), and answers the
 * selected one per category: the one chosen with [select], otherwise the one whose tag is the build's
 * [BuildConfig.specifiedHost], otherwise the first registered.
 */
object EnvironmentContext {

    private val environments = LinkedHashMap<String, MutableList<Environment>>()
    /**
     * Selections live in memory only; after a restart each category falls back to specifiedHost or
     * the first entry.
     */
    private val selected = HashMap<String, Environment>()

    class Editor internal constructor() {
        /** Registers [environment] under [category]; an environment with the same tag replaces the old one. */
        fun add(category: String, environment: Environment) {
            val list = environments.getOrPut(category) { mutableListOf() }
            // A new entry with an existing tag replaces the old one and moves to the end of the
            // list.
            list.removeAll { it.tag == environment.tag }
            list.add(environment)
        }
    }

    /**
     * The whole edit block runs under this object's lock, so readers never see a half-finished
     * registration.
     */
    @Synchronized
    fun startEdit(edit: Editor.() -> Unit) {
        Editor().edit()
    }

    @Synchronized
    fun hasCategory(category: String): Boolean = environments[category]?.isNotEmpty() == true

    @Synchronized
    fun categories(): Map<String, List<Environment>> = environments.mapValues { it.value.toList() }

    @Synchronized
    fun selected(category: String): Environment {
        val list = environments[category]
        // An unknown or empty category throws IllegalArgumentException.
        require(!list.isNullOrEmpty()) { "no environment registered for $category" }
        // `in` compares by data class equality: if the chosen entry was replaced by one with other
        // values, the fallback applies.
        return selected[category]?.takeIf { it in list }
            ?: list.firstOrNull { it.tag == BuildConfig.specifiedHost }
            ?: list.first()
    }

    /** Selects the environment tagged [tag] of [category] (debug tools); an unknown tag changes nothing. */
    @Synchronized
    fun select(category: String, tag: String) {
        // An unknown category or tag leaves the current selection as it is.
        environments[category]?.firstOrNull { it.tag == tag }?.let { selected[category] = it }
    }

}
