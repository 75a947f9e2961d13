/*
 * Holds the state of the invitation-code request. addGroup hands the code to the account data
 * source and feeds the returned stream into a private MutableLiveData. That state is exposed
 * read-only as addState.
 */
package cn.garbevel.shmapp.account.presentation.invitation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garbevel.shmapp.account.data.AccountDataSource
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData

class InvitationCodeViewModel(private val accountDataSource: AccountDataSource) : ViewModel() {

    private val _addState: MutableLiveData<Resource<Any>> = MutableLiveData()
    val addState: LiveData<Resource<Any>>
        get() = _addState

    fun addGroup(invitationCode: String) {
        // Every call starts a new request that writes into the same LiveData the fragment
        // observes.
        accountDataSource.addGroup(invitationCode).subscribeByLiveData(_addState)
    }
}
