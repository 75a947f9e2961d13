package cn.garbevel.shmapp.main.data

private const val USER_POST_LIST_CACHE_KEY = "user_post_list_cache_key"

private const val USER_INFO_CACHE_KEY = "user_info_cache_key"

/**
 * Upper bound on the number of cached entries.
 */
private const val MAX_CACHE_SIZE = 20

//圈子消息
private const val MULIT_GROUP_CACHE_KEY = "mulit_group_cache_key"

//首页列表分页
private const val POST_LIST_CACHE_KEY = "post_list_cache_key"

//首页列表 单个加载更多
private const val POST_MORE_FEED_LIST_CACHE_KEY = "post_more_feed_list_cache_key"

//圈子动态 单个加载更多
private const val GROUP_POST_SINGLE_FEED_LIST_CACHE_KEY = "group_post_more_feed_list_cache_key"
