/*
 * Copies the Tag and EditPostInfo parcelables from the target's intent into its fields. The target
 * must be a PublishActivity or the cast throws, and a missing extra leaves that field null.
 */
package cn.garbevel.shmapp.publish

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo

class `PublishActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as PublishActivity
        activity.tag = activity.intent.getParcelableExtra<Tag>("tag_key")
        activity.editPostInfo = activity.intent.getParcelableExtra<EditPostInfo>("edit_post_key")
    }
}
