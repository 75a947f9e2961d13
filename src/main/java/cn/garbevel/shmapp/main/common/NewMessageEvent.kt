/*
 * Tells observers whether a new message arrived or messages were viewed.
 */
package cn.garbevel.shmapp.main.common

enum class NewMessageEvent {
    NewMessage, MessageVisited
}
