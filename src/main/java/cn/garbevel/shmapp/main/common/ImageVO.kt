/*
 * Holds one image: its full and thumbnail Uris, an optional location, and its width and height.
 */
package cn.garbevel.shmapp.main.common

import android.net.Uri

data class ImageVO(val uri: Uri, val thumbUri: Uri, val location: String = "", val w: Int, val h: Int)
