package com.app.base.router

/**
 * Values the pages pass to each other through routes.
 */
object RouterPath {

    /**
     * Values shared by the admin pages and the pages they open. Sender and receiver must use the
     * same constant.
     */
    object Admin {
        /** page_key of /app_admin/admin: the publish-activity page. */
        const val PAGE_PUBLISH_ACTIVITY = 1

        /**
         * Tag type of an idea opened from the admin pages: its detail page shows the idea only (no
         * activity bottom bar). Apart from the activity status values (1 to 4) the type otherwise holds.
         */
        const val SKIP_DETAIL_ACTIVITY = 100
    }

}
