package cn.garbevel.shmapp.main.data

/**
 * Only Permit, isTitle and CurrentTime are var, so these three can change after creation. Nodes is
 * null by default rather than empty.
 */
data class ActivityData(
    val ActivityId: String = "",
    val Title: String = "",
    val Image: String = "",
    val Nodes: List<AcitivityNode>? = null,
    val GroupId: String = "",
    val UserId: String = "",
    val StartTime: Long = 0,
    val EndTime: Long = 0,
    var Permit: Int = 0,
    val PostNum: Int = 0,
    val CreateTime: Long = 0,
    val UpdateTime: Long =0,
    val Status: Int = 0,
    var isTitle: Boolean = false,
    var CurrentTime: Int = 0,
)
