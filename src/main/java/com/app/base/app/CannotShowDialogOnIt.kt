/*
 * An empty marker interface that tags a type and declares no members.
 */
package com.app.base.app

interface CannotShowDialogOnIt {}
