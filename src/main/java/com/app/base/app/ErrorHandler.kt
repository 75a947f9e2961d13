/*
 * A contract for handling a throwable, building its message, and handling global errors.
 */
package com.app.base.app

interface ErrorHandler {

    fun handleError(throwable: Throwable)

    fun generateMessage(throwable: Throwable): CharSequence

    fun handleGlobalError(throwable: Throwable)

}
