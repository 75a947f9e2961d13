package com.android.base.app.ui

/**
 * Page numbers of a paged list: [pageStart] is the first page, [pageSize] the page length, and
 * [currentPage] the next page a load-more asks for.
 */
class Pager {

    var pageStart: Int = DEFAULT_PAGE_START
        private set

    var pageSize: Int = DEFAULT_PAGE_SIZE
        private set

    var currentPage: Int = DEFAULT_PAGE_START
        private set

    fun changePageSetting(start: Int, size: Int) {
        pageStart = start
        pageSize = size
        currentPage = start
    }

    /** A first page of [size] items replaced the list. */
    fun onPageRefreshed(size: Int) {
        // Example: with pageStart 1, a refresh of 20 items makes the next load-more ask for page
        // 2. An empty refresh keeps page 1.
        currentPage = if (size > 0) pageStart + 1 else pageStart
    }

    /** A further page of [size] items was appended. */
    fun onPageAppended(size: Int) {
        // An empty page does not advance the page number.
        if (size > 0) {
            currentPage++
        }
    }

    /** A page shorter than [pageSize] is the last one. */
    fun hasMore(size: Int): Boolean = size >= pageSize

    companion object {
        const val DEFAULT_PAGE_START = 1
        const val DEFAULT_PAGE_SIZE = 20
    }

}
