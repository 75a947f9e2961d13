/*
 * ARouter injector for AdminActivity that copies the "group_id_key" string extra from the
 * activity's intent into mGroupId.
 */
package cn.garbevel.shmapp.admin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AdminActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        // Any target that is not an AdminActivity throws ClassCastException here.
        val substitute = target as AdminActivity
        substitute.mGroupId = substitute.intent.getStringExtra("group_id_key")
    }

}
