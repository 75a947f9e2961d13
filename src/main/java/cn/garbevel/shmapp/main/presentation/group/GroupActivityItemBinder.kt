/*
 * Binds a single group-page row of type ActivityList: the group header, a strip of member avatars,
 * up to two activity cards and an empty-feed panel. The group info, member data and empty-feed
 * flag are pushed in through setters and stored on the binder. They are read only when
 * onBindViewHolder runs, so a change shows up only after the row is bound again. Every click in
 * the row, including the check-all link set up at creation, is forwarded to the
 * GroupOperationCallback given to installCallback, which must be installed before any click
 * happens.
 */
package cn.garbevel.shmapp.main.presentation.group

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.ActivityData
import cn.garbevel.shmapp.main.data.ActivityList
import cn.garbevel.shmapp.main.data.GroupUser
import cn.garbevel.shmapp.main.data.GroupUserData
import cn.garbevel.shmapp.main.widget.ActivityCard

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 活动列表
 */
class GroupActivityItemBinder(private val context: Context, val appDataSource: AppDataSource) : ItemViewBinder<ActivityList, KtViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        // The check-all listener is attached once per inflated view, not on each bind. It resolves
        // callback only when clicked, so the callback may be installed after the holder exists.
        val holder = KtViewHolder(inflater.inflate(R.layout.main_group_feed_item_group, parent, false))
        holder.itemView.findViewById<TextView>(R.id.groupTvCheckActivity)
            .setOnClickListener { callback.checkAllActivity() }
        return holder
    }

    /**
     * lateinit: any click that reaches a listener before installCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: GroupOperationCallback
    /**
     * Members and owner used by initUserView; while null, that method leaves the avatar views as
     * they were.
     */
    private var userData: GroupUserData? = null
    /**
     * Shared by the header, the owner check for the empty-activity prompt and the values passed to
     * several callbacks, which may receive null.
     */
    private var groupInfo: GroupInfo? = null
    /**
     * Read only by initFeedEmptyView during the next bind.
     */
    private var isFeedEmpty = false

    /**
     * Stores the reference only; nothing is redrawn until the adapter binds this row again.
     */
    fun setUserList(userData: GroupUserData) {
        this.userData = userData
    }

    fun setGroupInfo(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
    }

    /**
     * Like the other setters, this only records the flag for the next bind.
     */
    fun setFeedIsEmpty(isEmpty: Boolean) {
        this.isFeedEmpty = isEmpty
    }

    /**
     * Fills every section of the row from the current binder state. Views are recycled, so each
     * branch sets both the shown and the hidden state of the views it touches.
     */
    override fun onBindViewHolder(holder: KtViewHolder, item: ActivityList) {
        // A null or empty infos list takes the same path. Both cards are hidden and a prompt text
        // is shown in their place.
        if (item.infos.isNullOrEmpty()) {
            gone(
                holder.itemView.findViewById<ActivityCard>(R.id.groupActivityCard1),
                holder.itemView.findViewById<ActivityCard>(R.id.groupActivityCard2)
            )
            visible(
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity)
            )
            // The prompt depends on whether the signed-in user, read from AppContext, is the group
            // owner. Only the owner gets a tappable link to the publish page.
            if (groupInfo?.ownerId == AppContext.appDataSource().user().id) {
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity).text = "发布一个新活动"
                val paint = holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity).paint
                // Assigning flags replaces every paint flag on this TextView with underline alone.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity)
                    .setOnClickListener { callback.showActivityPublishPage(groupInfo) }
            } else {
                // For non-owners no click listener is set here, so a listener left from an earlier
                // owner bind of a recycled view is not cleared.
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity).text = "还没有活动，快去找群主设置新活动吧"
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity)
                    .setTextColor(ContextCompat.getColor(context, R.color.main_text_place))
            }
        } else {
            //展示活动列表
            gone(
                holder.itemView.findViewById<TextView>(R.id.groupTvNoActivity)
            )
            // The !! is reached only in the else branch, after the null/empty check has passed.
            showActivities(holder, item.infos!!)
        }
        // These three run on every bind, whether or not activities exist. They pick up whatever
        // state the setters last stored.
        initFeedEmptyView(holder)
        initTopView(holder)
        initUserView(holder)
        // Listeners are reattached on each bind so the lambdas capture the groupInfo current at
        // that moment.
        holder.itemView.findViewById<RelativeLayout>(R.id.groupUserRel).setOnClickListener {
            callback.showGroupUser(groupInfo)
        }
        holder.itemView.findViewById<TextView>(R.id.groupTvInvite).setOnClickListener {
            callback.inviteUser(groupInfo)
        }
        holder.itemView.findViewById<TextView>(R.id.groupTvDes).setOnClickListener {
            callback.showGroupDes(groupInfo)
        }

    }

    //活动列表
    private fun showActivities(holder: KtViewHolder, list: List<ActivityData>) {
        // getOrNull means a list of one item shows card 1 and hides card 2. Items after the second
        // are never shown here.
        handleActivityCard(holder.itemView.findViewById(R.id.groupActivityCard1), list.getOrNull(0))
        handleActivityCard(holder.itemView.findViewById(R.id.groupActivityCard2), list.getOrNull(1))
    }

    /**
     * Shows the card for a present activity, or hides it when there is none.
     */
    private fun handleActivityCard(activityCard: ActivityCard, activity: ActivityData?) {
        activity.ifNonNull {
            visible(activityCard)
            // The activity is stored as the view's tag. The OnItemClickListener type appears to
            // pass it on as the item argument of onClick.
            activityCard.tag = this
            activityCard.setOnClickListener(onCheckActivityClickListener)
            activityCard.showActivity(this)
        }.otherwise {
            gone(activityCard)
        }
    }

    //活动卡片 点击事件
    private val onCheckActivityClickListener = object : OnItemClickListener<ActivityData>() {
        override fun onClick(view: View, item: ActivityData) {
            callback.showActivityDetail(item)
        }
    }

    //查看全部活动 点击事件
    private val onPostActivityClickListener = object : OnItemClickListener<ActivityData>() {
        override fun onClick(view: View, item: ActivityData) {
            callback.checkAllActivity()
        }
    }

    /**
     * Everything the row cannot handle itself is routed through this interface. GroupInfo
     * arguments are nullable because they come straight from the nullable groupInfo field.
     */
    interface GroupOperationCallback {

        fun inviteUser(info: GroupInfo?)

        fun showGroupUser(info: GroupInfo?)

        fun showActivityDetail(activity: ActivityData)

        fun showActivityPublishPage(info: GroupInfo?)

        fun checkAllActivity()

        fun showGroupDes(info: GroupInfo?)

        fun showPublish()

    }

    /**
     * Must be called before the first user interaction. No null check is possible, since the field
     * is lateinit and non-null.
     */
    fun installCallback(callback: GroupOperationCallback) {
        this.callback = callback
    }

    /**
     * 首页为空
     */
    fun initFeedEmptyView(holder: KtViewHolder) {
        // When the flag is false, only the panel is hidden. Its listener and tag from an earlier
        // bind stay on the hidden views.
        if (isFeedEmpty) {
            visible(holder.itemView.findViewById<RelativeLayout>(R.id.groupHomeEmptyView))
            holder.itemView.findViewById<LinearLayout>(R.id.groupLinPost).tag = this
            val mBottomPost = holder.itemView.findViewById<TextView>(R.id.groupTvPost)
            // As above, assigning flags leaves underline as the only paint flag.
            mBottomPost.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            holder.itemView.findViewById<LinearLayout>(R.id.groupLinPost).setOnClickListener { callback.showPublish() }
        } else {
            gone(holder.itemView.findViewById<RelativeLayout>(R.id.groupHomeEmptyView))
        }
    }

    /**
     * 初始化 最上面布局
     */
    fun initTopView(holder: KtViewHolder) {
        // With groupInfo null the whole header keeps its previous contents.
        groupInfo.ifNonNull {
            // The group counts as full only when nums exactly equals limit. For example, limit 50
            // with nums 50 shows "已满员" in the placeholder colour, and nums 49 shows "邀请". The
            // click listener set in onBindViewHolder still calls inviteUser in both cases.
            if (this.limit == this.nums) {
                holder.itemView.findViewById<TextView>(R.id.groupTvInvite).text = "已满员"
                holder.itemView.findViewById<TextView>(R.id.groupTvInvite)
                    .setTextColor(ContextCompat.getColor(context, R.color.main_text_place))
            } else {
                holder.itemView.findViewById<TextView>(R.id.groupTvInvite).text = "邀请"
                holder.itemView.findViewById<TextView>(R.id.groupTvInvite)
                    .setTextColor(ContextCompat.getColor(context, R.color.main_group_tv_invite))
            }
            ImageLoaderFactory.getImageLoader().display(
                holder.itemView.findViewById<ImageView>(R.id.groupTopIvBg),
                this.image
            )
            holder.itemView.findViewById<TextView>(R.id.groupTvName).text = this.name
            // TextUtils.isEmpty treats both null and "" as missing, so either one shows the
            // placeholder sentence.
            if (TextUtils.isEmpty(this.desc)) {
                holder.itemView.findViewById<TextView>(R.id.groupTvDes).text = "这个群主很神秘，没有写群介绍"
            } else {
                holder.itemView.findViewById<TextView>(R.id.groupTvDes).text = "群介绍：${this.desc}"
            }

            // Shows the member count followed by "人", for example nums 12 becomes "12人".
            holder.itemView.findViewById<TextView>(R.id.groupTvUserNum).text = "${this.nums}人"
        }
    }

    //初始化 人员列表 布局
    fun initUserView(holder: KtViewHolder) {
        // Stays false when owner is null, so the current user is then added to the front of the
        // list as if not the owner.
        var isGroupMain = false
        userData.ifNonNull {
            this.owner.ifNonNull {
                //群主信息
                isGroupMain = (this.userId == appDataSource.user().id)
                ImageLoaderFactory.getImageLoader().display(
                    holder.itemView.findViewById<CircleImageView>(R.id.groupIvMain),
                    this.image
                )
            }

            // If members is null, the otherwise branch hides all five avatar slots. The owner
            // avatar above is still drawn.
            this.members.ifNonNull {
                //群成员
                val members: MutableList<GroupUser> = arrayListOf()
                // A non-owner always gets their own avatar first. It is built only from their id
                // and hurl, because the loop below skips their server entry.
                if (!isGroupMain) {
                    //自己不是群主 自己头像放在首位
                    var mineInfo = GroupUser(
                        userId = appDataSource.user().id,
                        image = appDataSource.user().hurl
                    )
                    members.add(mineInfo)
                }

                //显示列表 排除个人信息
                for (value in this) {
                    if (value.userId != appDataSource.user().id) {
                        members.add(value)
                    }
                }
                // The size picks how many of the five slots to fill, in fixed order: Mine, User1,
                // User2, User3, then the all-users slot. For example, a non-owner in a group whose
                // members are A, self and B gets the list [self, A, B]. Size 3 shows self, A and B
                // and hides User3 and the all-users block.
                when (members.size) {
                    // Only an owner with no other members can reach size 0. A non-owner always has
                    // their own entry.
                    0 -> {
                        gone(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                    }
                    1 -> {
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            members[0].image
                        )
                        // Each case hides the slots it leaves empty, because a recycled view may
                        // still show avatars from a larger group.
                        gone(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                        visible(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine)
                        )
                    }
                    2 -> {
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            members[0].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            members[1].image
                        )
                        gone(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                        visible(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1)
                        )
                    }
                    3 -> {
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            members[0].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            members[1].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            members[2].image
                        )
                        gone(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                        visible(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2)
                        )
                    }
                    4 -> {
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            members[0].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            members[1].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            members[2].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            members[3].image
                        )
                        gone(
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                        visible(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3)
                        )
                    }
                    else -> {
                        // Size 5 or more: the fifth member's picture goes into the all-users slot
                        // and its block is shown. Members after the fifth are not drawn.
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            members[0].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            members[1].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            members[2].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            members[3].image
                        )
                        ImageLoaderFactory.getImageLoader().display(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUserAll),
                            members[4].image
                        )
                        visible(
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                            holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                            holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                        )
                    }
                }
            }.otherwise {
                // Reached when userData exists but its members is null. Every slot is cleared.
                gone(
                    holder.itemView.findViewById<CircleImageView>(R.id.groupIvMine),
                    holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser1),
                    holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser2),
                    holder.itemView.findViewById<CircleImageView>(R.id.groupIvUser3),
                    holder.itemView.findViewById<RelativeLayout>(R.id.groupLinUserAll)
                )
            }

        }
    }
}
