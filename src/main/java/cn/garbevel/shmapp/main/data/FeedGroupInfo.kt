package cn.garbevel.shmapp.main.data

/**
 * Both fields default to empty strings, so an unset group has an empty id and name.
 */
data class FeedGroupInfo(

    /** 所属分组Id */
    val GroupId: String = "",
    /** 所属分组名称 */
    val Name: String = ""
)
