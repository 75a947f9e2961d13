/*
 * Push jump payload; SchemeJumper routes only on page_url.
 */
package com.app.base.linker

data class Data(
        val page_url: String = "",
        val image_url: String = "",
        val file_type: String = "",
        val corner: Int = 0


)
