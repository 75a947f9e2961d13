package cn.garbevel.shmapp.module_group.data

/**
 * Only editType must be given; other fields default to empty or zero.
 */
class EditEvent(
    val editStr:String ="",
    val editImgResId:Int = 0,
    val editImgId:String = "",
    val editNum: Int = 0,
    val editType: Int
)
