package com.android.base.app.fragment.tools

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Describes one page of a [TabManager]: the fragment class, its tag, its arguments, the id of the
 * tab item that selects it, and whether showing it goes on the back stack.
 */
class FragmentInfo private constructor(
        val clazz: Class<out Fragment>,
        val tag: String,
        val arguments: Bundle?,
        val pagerId: Int,
        val toStack: Boolean
) {

    /**
     * clazz is required. The tag defaults to the class name, which matches
     * EnhanceFragmentTransaction and findFragmentByTag(KClass). Two pages of the same class need
     * distinct tags, or both resolve to one fragment.
     */
    class PageBuilder {

        private var clazz: Class<out Fragment>? = null
        private var tag: String? = null
        private var arguments: Bundle? = null
        /**
         * 0 when not set.
         */
        private var pagerId: Int = 0
        private var toStack: Boolean = false

        fun clazz(clazz: Class<out Fragment>): PageBuilder = apply { this.clazz = clazz }

        fun tag(tag: String): PageBuilder = apply { this.tag = tag }

        fun arguments(arguments: Bundle?): PageBuilder = apply { this.arguments = arguments }

        fun pagerId(pagerId: Int): PageBuilder = apply { this.pagerId = pagerId }

        fun toStack(toStack: Boolean): PageBuilder = apply { this.toStack = toStack }

        fun build(): FragmentInfo {
            val clazz = this.clazz ?: throw IllegalStateException("FragmentInfo needs a fragment class")
            return FragmentInfo(clazz, tag ?: clazz.name, arguments, pagerId, toStack)
        }

    }

}
