/*
 * Collects an invitation code, sends it through the view model, and on success stores it and ends
 * the login flow. The view model's addState carries the request's result back. Subscribing in
 * onCreate, before any view exists, registers the handler once for each fragment instance rather
 * than once for each view.
 */
package cn.garbevel.shmapp.account.presentation.invitation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.garbevel.shmapp.account.AccountNavigator
import com.android.base.app.ui.handleLiveData
import com.android.base.utils.android.views.textValue
import com.app.base.AppContext
import com.app.base.utils.enableIfAtLength
import com.hazel.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.account_fragment_invatation_code.*
import javax.inject.Inject

@AndroidEntryPoint
class InvitationCodeFragment : Hilt_InvitationCodeFragment() {

    private val viewModel: InvitationCodeViewModel by viewModels()

    @Inject
    lateinit var accountNavigator: AccountNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    override fun provideLayout(): Int? {
        return R.layout.account_fragment_invatation_code
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // The helper ties the confirm button's enabled state to the code field, with 6 as the
        // length it checks.
        accountEtInvitationCode.enableIfAtLength(accountBtnConfirm, 6)
        accountBtnConfirm.setOnClickListener {
            // The field is read when the button is clicked, so the code sent is the field's text
            // at that moment.
            viewModel.addGroup(accountEtInvitationCode.textValue())
        }
    }

    private fun subscribeViewModel() {
        // The success handler reads the field again for storage instead of reusing the value sent
        // in the request.
        handleLiveData(viewModel.addState) {
            loadingMessage = "验证中..."
            onSuccess = {
                // The accepted invitation code is stored under the current user's id.
                val user = AppContext.appDataSource().user()
                AppContext.storageManager().stableStorage().putString(user.id, accountEtInvitationCode.textValue())
                accountNavigator.loginSuccessAndExit()
            }
        }
    }
}
