package com.app.base.push

/**
 * Receives the messages of a [Push] service; set with Push.setMessageHandler.
 */
interface MessageHandler
