package cn.garbevel.shmapp.module_group

import android.app.Activity
import android.os.Parcelable
import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates this injector by the "$$ARouter$$Autowired" suffix
class `GroupMainActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Fills GroupMainActivity's @Autowired fields, mGroupType ("group_type", an Int, kept when the extra is
     * missing) and groupTtag ("group_tag_key", a GroupTag). The public @JvmField fields are set by name, so
     * this injector builds apart from the activity class.
     */
    override fun inject(target: Any) {
        val intent = (target as Activity).intent
        val groupType = target.javaClass.getField("mGroupType")
        groupType.setInt(target, intent.getIntExtra("group_type", groupType.getInt(target)))
        target.javaClass.getField("groupTtag").set(target, intent.getParcelableExtra<Parcelable>("group_tag_key"))
    }
}
