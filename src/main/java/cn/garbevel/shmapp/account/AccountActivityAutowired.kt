/*
 * Copies the "account_login_type" intent extra into AccountActivity.loginType when ARouter injects
 * the activity.
 */
package cn.garbevel.shmapp.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AccountActivity

        // The current field value is the default, so a missing extra leaves it at 0; the !! throws
        // if the field is null.
        substitute.loginType = substitute.intent.getIntExtra(
                "account_login_type", substitute.loginType!!)
    }
}
