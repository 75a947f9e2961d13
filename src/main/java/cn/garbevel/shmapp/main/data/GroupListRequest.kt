package cn.garbevel.shmapp.main.data

/**
 * Property names are capitalised as they stand so the serialized request keys match the server's
 * field names; renaming one changes the request body.
 */
data class GroupListRequest(
    val UserId: String,
    val LastId: Long = 0,
    val Limit: Int,
    val GroupType: Int
)
