package com.app.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's router (ARouter): build(path) gives the Postcard to fill with extras and navigate; inject fills a
 * page's @Autowired fields from its extras.
 */
class AppRouter {

    /**
     * The route is only built here; nothing opens until the caller calls navigation() on the
     * returned Postcard.
     */
    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

}
