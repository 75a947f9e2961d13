package cn.garbevel.shmapp.module_group.data

/**
 * An edit made on one group page, sent to the others through GroupEventCenter. The kind is [type]
 * (or [tag]): 1 name ([editStr]), 2 description ([editStr]), 3 background picked ([itemBgImg] the
 * drawable, [itemBgId] the id sent to the server), 4 join applications handled ([applyNum] left),
 * 5 a member removed ([mSubUserNums] members left).
 */
class EditEvent(
    val editStr:String ="",
    val itemBgImg:Int = 0,
    val itemBgId:String = "",
    val applyNum: Int = 0,
    val mSubUserNums: Int = 0,
    val type: Int = 0,
    val tag: Int = 0
) {
    /** The kind of edit, whichever of type and tag the sender gave. */
    val editType: Int get() = if (type != 0) type else tag

    /** The count the event carries: applications left (4), otherwise members left. */
    val editNum: Int get() = if (editType == 4) applyNum else mSubUserNums
}
