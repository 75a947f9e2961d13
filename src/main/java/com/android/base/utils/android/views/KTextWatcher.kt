/*
 * Adapts Android's three-callback TextWatcher to optional lambdas. Each setter stores one function
 * in its field, and each override forwards the platform's arguments to that field. An unset
 * callback does nothing. Calling a setter again replaces the earlier lambda, so each callback
 * keeps at most one action.
 */
package com.android.base.utils.android.views

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher set up with lambdas: `KTextWatcher().apply { afterTextChanged { } }`. */
class KTextWatcher : TextWatcher {

    /**
     * Null until the matching setter runs; the overrides use safe calls, so an unset callback is
     * skipped.
     */
    private var beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterTextChanged: ((Editable?) -> Unit)? = null

    fun beforeTextChanged(action: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        beforeTextChanged = action
    }

    fun onTextChanged(action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        onTextChanged = action
    }

    fun afterTextChanged(action: (s: Editable?) -> Unit) {
        afterTextChanged = action
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }
}
