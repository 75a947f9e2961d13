package com.app.base.push

/**
 * A PushEvent subtype that carries no data of its own.
 */
class PushEventRefreshNews : PushEvent()
