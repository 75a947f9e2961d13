/*
 * Carries a post id, whether that post should expand or fold, and a flag string.
 */
package cn.garbevel.shmapp.main.common

class ExpandOrFoldEvent(val flag: String, val expand: Boolean, val postId: String)
