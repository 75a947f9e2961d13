package cn.garbevel.shmapp.module_group

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates this injector by the "$$ARouter$$Autowired" suffix
class `GroupMainActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Fills GroupMainActivity's @Autowired fields: mGroupType ("group_type", an Int, kept when the extra is
     * missing) and groupTag ("group_tag_key", a GroupTag).
     */
    override fun inject(target: Any) {
        // Throws ClassCastException for any target other than GroupMainActivity.
        val activity = target as GroupMainActivity
        activity.mGroupType = activity.intent.getIntExtra("group_type", activity.mGroupType)
        // Unlike mGroupType, groupTag is overwritten with null when the extra is absent.
        activity.groupTag = activity.intent.getParcelableExtra("group_tag_key")
    }
}
