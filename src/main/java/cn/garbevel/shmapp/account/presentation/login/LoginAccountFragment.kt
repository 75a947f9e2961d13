/*
 * Drives the login screen. A fixed test pair logs in locally with a prebuilt user. Any numeric
 * account goes to the view model's mid login, and a successful loginState exits the flow. Two
 * underlined text views open pages on the in-app browser route. An agreement dialog is shown until
 * stable storage records that it was read.
 */
package cn.garbevel.shmapp.account.presentation.login

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.shmapp.account.AccountNavigator
import cn.garbevel.syyapp.account.widget.AgreementDialog
import com.android.base.app.ui.handleLiveData
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.hazel.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.account_fragment_account_login.*
import javax.inject.Inject

@AndroidEntryPoint
class LoginAccountFragment : Hilt_LoginAccountFragment() {

    private val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var accountNavigator: AccountNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun provideLayout(): Int? {
        return R.layout.account_fragment_account_login
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // This flag is written as true in user storage every time the view is prepared, before the
        // user chooses anything.
        AppContext.storageManager().userStorage().putBoolean("is_audit", true)
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(getString(R.string.login_des))

        accountTvDes1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        accountTvDes1.setOnClickListener {
            AppContext.appRouter().build("/app_browser/browser")
                .withString("url_key", "https://mp.weixin.qq.com/s/UN4csLJzZ15wEN2GtwBJOw")
                .navigation()
        }

        accountTvDes2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        accountTvDes2.setOnClickListener {
            AppContext.appRouter().build("/app_browser/browser")
                .withString("url_key", "https://mp.weixin.qq.com/s/UfYaEZX1A0fSZQAQrDJQGQ")
                .navigation()
        }

        accountBtnLogin.setOnClickListener {

            val mobile: String = loginEtAccount.text.toString().trim()
            // Both values are trimmed, so " test " still takes the local branch. For "12345",
            // toLongOrNull gives 12345L and a mid login starts. For "" or "abc" it gives null,
            // which falls through to the hint message.
            val password: String = loginEtPsw.text.toString().trim()
            // The fixed test account logs in locally with the certification model user.
            if ("test" == mobile && "test" == password) {

                saveUser()
                accountNavigator.loginSuccessAndExit()
            } else {
                // Any other account is a numeric mid; an empty or non-numeric one asks for the account.
                mobile.toLongOrNull()?.let { viewModel.midLogin(it) }
                    ?: showMessage(getString(R.string.account_account_hint))
            }
        }

        // A success here exits in the same way as the local test login.
        handleLiveData(viewModel.loginState) {
            loadingMessage = "登录中..."
            onSuccess = {
                accountNavigator.loginSuccessAndExit()
            }
        }
        showAgreementDialog()
    }

    /**
     * If no certification model user can be built, nothing is saved, but the caller still calls
     * loginSuccessAndExit afterwards.
     */
    @Synchronized
    private fun saveUser() {
        val userStorage = AppContext.storageManager().userStorage()
        val certificationModelUser =
            DataContext.getInstance().buildCertificationModelUser()
        if (certificationModelUser != null) {
            userStorage.putBoolean("is_audit", true)
            AppContext.appDataSource().saveUser(certificationModelUser)
        }
    }

    /**
     * The dialog appears only while stable storage has no true read flag.
     */
    fun showAgreementDialog() {
        // After a recreation the fragment manager has brought the shown dialog back already.
        if (!AppContext.storageManager().stableStorage().getBoolean("is_read_argement", false) &&
            requireActivity().supportFragmentManager.findFragmentByTag("agreement") == null
        ) {
            // The callback given to the dialog finishes the host activity. The "agreement" tag is
            // the one the lookup above searches for.
            AgreementDialog({ requireActivity().finishAfterTransition() }).show(
                requireActivity().supportFragmentManager,
                "agreement"
            )
        }
    }

}
