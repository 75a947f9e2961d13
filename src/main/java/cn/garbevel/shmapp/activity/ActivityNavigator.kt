/*
 * Opens the admin publish page for a group and waits for a result under request code 10009.
 * resultFromAdmin matches that same code, so the two numbers must change together.
 */
package cn.garbevel.shmapp.activity

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.app.base.router.AppRouter
import com.app.base.router.RouterPath

import javax.inject.Inject

class ActivityNavigator @Inject constructor(
    context: Context,
    private val appRouter: AppRouter
) {
    /**
     * Throws ClassCastException at construction unless the injected Context is an
     * AppCompatActivity.
     */
    private val host: AppCompatActivity = context as AppCompatActivity

    fun showActivityPublishPage(groupId: String) {
        appRouter.build("/app_admin/admin")
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY)
            .withString("group_id_key", groupId)
            .navigation(host, 10009)
    }

    fun resultFromAdmin(requestCode: Int): Boolean {
        return requestCode == 10009
    }
}
