/*
 * Holds the login screen's state. Each login method starts a request on AccountDataSource and
 * feeds its progress and result into the single shared loginState, which the fragment observes.
 */
package cn.garbevel.shmapp.account.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garbevel.shmapp.account.data.AccountDataSource
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData

class LoginViewModel(private val accountDataSource: AccountDataSource) : ViewModel() {

    private val _loginState: MutableLiveData<Resource<Any>> = MutableLiveData()

    val loginState: LiveData<Resource<Any>> get() = _loginState

    fun wechatLogin(authCode: String) {
        accountDataSource.wechatLogin(authCode).subscribeByLiveData(_loginState)
    }

    /**
     * Writes into the same loginState as wechatLogin, so observers handle both logins alike.
     */
    fun midLogin(mid: Long) {
        accountDataSource.midLogin(mid).subscribeByLiveData(_loginState)
    }
}
