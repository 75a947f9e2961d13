/*
 * Declares what a push provider must offer: registration with the result reported to a
 * PushCallBack, a message handler, tags and typed aliases, a channel, an Activity-creation hook,
 * and enable and disable switches.
 */
package com.app.base.push

import android.app.Activity

interface Push {
    fun registerPush(pushCallBack: PushCallBack)
    fun setMessageHandler(handler: MessageHandler)
    fun getMessageHandler(): MessageHandler
    fun addTag(tag: String)
    fun deleteTag(tag: String)
    fun clearTag()
    fun setAlias(alias: String,type:String)
    fun addAlias(alias: String,type:String)
    fun deleteAlias(alias: String,type:String)
    fun setChannel(channel:String)
    fun onActivityCreate(paramActivity: Activity)
    fun enablePush()
    fun disablePush()
}
