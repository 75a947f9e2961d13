/*
 * Fragment and route navigation for the account flow, carried out through the hosting activity's
 * fragment manager and AppRouter.
 */
package cn.garbevel.shmapp.account

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeFragment

import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.app.base.router.AppRouter

import javax.inject.Inject

class AccountNavigator @Inject constructor(context: Context, private val appRouter: AppRouter) {

    /**
     * Throws ClassCastException unless the injected context is an AppCompatActivity.
     */
    private val host: AppCompatActivity = context as AppCompatActivity

    fun openInvitationCodePage() {
        val transaction = host.supportFragmentManager.beginTransaction()
        // Replaces the current page, unlike the adds in AccountActivity, so the invitation page
        // takes over the container.
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction).replaceFragment(InvitationCodeFragment())
        transaction.commit()
    }

    fun loginSuccessAndExit() {

        appRouter.build("/app_main/main").navigation()
        // Finishes after opening the main route, so the account screen is closed behind it.
        host.supportFinishAfterTransition()
    }
}
