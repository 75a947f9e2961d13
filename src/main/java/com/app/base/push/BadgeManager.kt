/*
 * Keeps one in-memory badge count and mirrors it onto the launcher icon through BadgeUtil;
 * showBadge replaces the count, while countDown subtracts from it.
 */
package com.app.base.push

import com.app.base.AppContext
import com.app.base.R
import com.app.base.utils.BadgeUtil
import kotlin.math.max

object BadgeManager {

    private var badgeCount: Int = 0

    fun showBadge(badge: Int) {
        badgeCount = badge
        BadgeUtil.setBadgeCount(AppContext.get(), badgeCount, R.drawable.icon_app);
    }

    fun countDown(badge: Int) {
        // Clamped at zero: a count of 3 minus 5 gives 0, which clears the badge instead of showing
        // a number.
        badgeCount = max(0, badgeCount - badge)
        if (badgeCount == 0)
            BadgeUtil.resetBadgeCount(AppContext.get(), R.drawable.icon_app)
        else
            BadgeUtil.setBadgeCount(AppContext.get(), badgeCount, R.drawable.icon_app);
    }
}
