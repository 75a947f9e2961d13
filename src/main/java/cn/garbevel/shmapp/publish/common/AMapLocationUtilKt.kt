package cn.garbevel.shmapp.publish.common

/**
 * First page number passed as pageNum to searchAround; paging counts from 1, not 0.
 */
const val AMAP_PAGE_START = 1
const val AMAP_PAGING_SIZE = 25
