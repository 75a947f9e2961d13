/*
 * Supplies the launch screen with the stored user and group, both read once when the model is
 * built. It also runs the audit-mode check for a platform and version, and subscribeByLiveData
 * writes that result into _checkAudit for the read-only checkAudit.
 */
package cn.garbevel.shmapp.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Group
import com.app.base.data.models.User

class LauncherViewModule(private val appDataSource: AppDataSource) : RxViewModel() {
    val user: User = appDataSource.user()
    val group: Group = appDataSource.group()
    private val _checkAudit = MutableLiveData<Resource<Boolean>>()
    val checkAudit: LiveData<Resource<Boolean>> get() = _checkAudit

    fun checkAudit(platform: String, version: String) {
        subscribeByLiveData(appDataSource.checkIfCheckMode(platform, version), _checkAudit)
    }
}
