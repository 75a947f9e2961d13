/*
 * Immutable edit values where only editType must be supplied; the rest default.
 */
package cn.garbevel.shmapp.activity.data

class EditEvent constructor(
    val editStr: String = "",
    val editImgResId: Int = 0,
    val editImgId: String = "",
    val editNum: Int = 0,
    val editType: Int
)
