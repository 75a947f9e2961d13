/*
 * Copies the page_key and tag_id_key intent extras into an ActivitiesActivity's fields when
 * ARouter injects it.
 */
package cn.garbevel.shmapp.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the "$$ARouter$$Autowired" suffix
class `ActivitiesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target: ActivitiesActivity = `object` as ActivitiesActivity
        // A missing extra keeps the field's current value, 1 by default.
        target.pageKey = target.intent.getIntExtra("page_key", target.pageKey)
        // There is no fallback here, so a missing extra sets tag to null.
        target.tag = target.intent.getParcelableExtra("tag_id_key")
    }
}
