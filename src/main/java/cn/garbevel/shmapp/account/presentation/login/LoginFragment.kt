/*
 * Drives a WeChat sign-in screen. The login button asks the WeChat SDK for an auth code, the SDK's
 * authResult LiveData hands a successful code to LoginViewModel, and the view model's loginState
 * ends the flow through AccountNavigator on success. Observers are attached in onCreate with the
 * fragment as lifecycle owner, so they are bound once per fragment instance rather than once per
 * view. When the view is prepared, the fragment resets the stored "is_audit" flag and wires two
 * underlined links to the in-app browser route. It may then show a notification-permission prompt
 * and the agreement dialog.
 */
package cn.garbevel.shmapp.account.presentation.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.garbevel.shmapp.account.AccountNavigator
import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel
import cn.garbevel.syyapp.account.widget.AgreementDialog
import com.android.base.app.ui.handleLiveData
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext
import com.app.base.utils.NotificationsUtils
import com.app.base.widget.dialog.DialogManager
import com.hazel.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Passed to requestAuthCode with every authorization request made from this screen.
 */
private const val SYS_WECHAT_AUTH_TOKEN = "sys_wechat_auth_token"

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    @Inject
    lateinit var accountNavigator: AccountNavigator

    /**
     * Scoped to this fragment, so loginState and any request in flight survive configuration
     * changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    private val inviteViewModel: InvitationCodeViewModel by viewModels()

    /**
     * Shared SDK instance; subscribeViewModel observes its authResult, and doWeChatLoginChecked
     * starts the request.
     */
    private val weChatManager: WeChatManager = WeChatManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than in onViewPrepared avoids adding a second set of observers
        // each time the view is rebuilt.
        subscribeViewModel()
    }

    override fun provideLayout(): Int? {
        return R.layout.account_fragment_wechat_login
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Runs on every view preparation, so the flag is false whenever this screen is shown.
        AppContext.storageManager().userStorage().putBoolean("is_audit", false)

        requireView().findViewById<Button>(R.id.accountBtnWeChatLogin).setOnClickListener {
            doWeChatLoginChecked()
        }

        // The whole flags value is assigned, which gives the text an underline so it reads as a
        // link; the !! throws if paint is null.
        requireView().findViewById<TextView>(R.id.accountWxTvDes1).paint!!.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线

        requireView().findViewById<TextView>(R.id.accountWxTvDes1).setOnClickListener {
            AppContext.appRouter().build("/app_browser/browser")
                .withString(
                    "url_key",
                    "https://mp.weixin.qq.com/s/UN4csLJzZ15wEN2GtwBJOw"
                ).navigation()
        }

        requireView().findViewById<TextView>(R.id.accountWxTvDes2).paint!!.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线

        requireView().findViewById<TextView>(R.id.accountWxTvDes2).setOnClickListener {
            AppContext.appRouter().build("/app_browser/browser")
                .withString(
                    "url_key",
                    "https://mp.weixin.qq.com/s/UfYaEZX1A0fSZQAQrDJQGQ"
                ).navigation()
        }

        showNotification()
        showAgreementDialog()
    }

    private fun doWeChatLoginChecked() {
        // Without WeChat installed, no auth request is made and only a message is shown.
        if (weChatManager.isInstalledWeChat) {
            weChatManager.requestAuthCode(SYS_WECHAT_AUTH_TOKEN)
        } else {
            showMessage("请安装微信")
        }
    }

    private fun subscribeViewModel() {
        weChatManager.authResult().observe(this, Observer {
            // Only a successful result that carries data starts the login; failed or empty results
            // are ignored here.
            if (it?.isSuccess == true && it.hasData()) {
                viewModel.wechatLogin(it.result)
            }
        })

        // While the login request is pending the loading message is set; on success the navigator
        // closes the login flow.
        handleLiveData(viewModel.loginState) {
            loadingMessage = "登录中..."
            onSuccess = {
                accountNavigator.loginSuccessAndExit()
            }
        }
    }

    private fun checkIsHaveInviteCode() {
        val user = AppContext.appDataSource().user()
        val invitationCode: String = AppContext.storageManager().stableStorage()
            .getString(user.id, "")
        if (invitationCode.isNotEmpty()) {
            inviteViewModel.addGroup(invitationCode)
        } else {
            accountNavigator.openInvitationCodePage()
        }
    }

    fun showAgreementDialog() {
        // The agreement dialog appears on every visit until "is_read_argement" is stored as true.
        // Its callback finishes the activity.
        // After a recreation the fragment manager has brought the shown dialog back already.
        if (!AppContext.storageManager().stableStorage()
                .getBoolean("is_read_argement", false) &&
            requireActivity().supportFragmentManager.findFragmentByTag("agreement") == null
        ) {
            AgreementDialog {
                requireActivity().finishAfterTransition()
            }.show(requireActivity().supportFragmentManager, "agreement")
        }
    }

    private fun showNotification() {
        // The default of true means the check runs on first use; after that, the stored flag
        // decides.
        val checkNotificationShow =
            AppContext.storageManager().stableStorage()
                .getBoolean("check_notification_show", true)
        if (!NotificationsUtils.isNotifyEnabled(requireContext()) && checkNotificationShow) {
            // The flag is cleared before the dialog is shown, so the prompt appears at most once
            // even if the user never opens settings.
            AppContext.storageManager().stableStorage()
                .putBoolean("check_notification_show", false)
            // The positive button opens the system notification settings; the ?. skips
            // setCancelable if no dialog is returned.
            DialogManager.showConfirmDialog(this) {
                title = "茶余公摄想给您发送消息"
                message = "为保证第一时间收到重要通知，不错失你关心的信息，请点击允许"
                positiveText = "允许"
                positiveListener = {
                    NotificationsUtils.openSetScreen(requireActivity())
                }
            }?.setCancelable(false)
        }
    }
}
