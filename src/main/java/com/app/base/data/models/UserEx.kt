/*
 * Null-safe checks for whether a user or group holds real data.
 */
package com.app.base.data.models

fun User?.logined() = this != null && this !== User.NOT_LOGIN

fun Group?.available() = this != null && this != Group.EMPTY
