/*
 * Hosts the account flow and picks its first page once, when the activity is first created. A
 * logged-in user is sent to the invitation-code page. Otherwise a login type of 1, injected from
 * the launching intent, shows the account login page, and any other value shows the default login
 * page. The status bar stays transparent and untinted.
 */
package cn.garbevel.shmapp.account

import android.os.Bundle

import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeFragment
import cn.garbevel.shmapp.account.presentation.login.LoginAccountFragment
import cn.garbevel.shmapp.account.presentation.login.LoginFragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.common.Lang
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.logined

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {

    /**
     * Supplies the stored user, which decides the first page.
     */
    @Inject lateinit var appDataSource: AppDataSource
    /**
     * Starts at 0 and is overwritten from the intent extra of the same name before setUpLayout
     * reads it.
     */
    @JvmField @Autowired(name = "account_login_type") var loginType: Int? = 0

    override fun provideLayout(): Int? {

        // The layout comes from another module's R class.
        return com.hazel.investment.account.R.layout.app_base_activity
    }

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)

        SystemBarCompat.setTransparentStatusViaViewFlags(this)
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)

        // Pages are added only when savedInstanceState is null. On recreation, the fragment
        // manager restores the fragments already added, so adding them again would stack a second
        // copy.
        Lang.ifNull(savedInstanceState) { showPageByStatus() }
    }

    private fun showPageByStatus() {
        // Login state is checked first. A logged-in user gets InvitationCodeFragment whatever
        // loginType holds.
        if (appDataSource.user().logined()) {
            val transaction = supportFragmentManager.beginTransaction()
            // The transaction is handed to the helper to add the fragment, and it is committed
            // here.
            EnhanceFragmentTransaction(supportFragmentManager, transaction).addFragment(InvitationCodeFragment())
            transaction.commit()
        } else if (loginType != null && loginType == 1) {
            val transaction = supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(supportFragmentManager, transaction).addFragment(LoginAccountFragment())
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(supportFragmentManager, transaction).addFragment(LoginFragment())
            transaction.commit()
        }
    }

    /**
     * False so the status bar stays untinted, together with the transparent flags set in
     * initialize.
     */
    override fun tintStatusBar(): Boolean {

        return false
    }
}
