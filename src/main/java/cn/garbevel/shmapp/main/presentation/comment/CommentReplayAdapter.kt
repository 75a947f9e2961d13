/*
 * Lists the replies under one comment, identified by the id given at construction. Each reply is
 * bound to an avatar, a name, text, a time and two tap targets. Replies arrive in pages:
 * replaceReplayList swaps the whole list, while addAll appends to it. Both keep the latest page,
 * so getLastId can return its cursor. Tap callbacks set by the host receive the bound position and
 * the reply.
 */
package cn.garbevel.shmapp.main.presentation.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.CommentDetail
import cn.garbevel.shmapp.main.data.CommentReplayList

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.AppContext
import com.app.base.utils.formatMillisecondsToDetailDesc

import de.hdodenhof.circleimageview.CircleImageView

import android.view.View

class CommentReplayAdapter(context: Context, mId: String) : RecyclerAdapter<Any, KtViewHolder>(context) {

    private var commentReplayList: ArrayList<CommentDetail> = ArrayList()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var mId: String = ""

    private var onReplayClickListener: OnItemClickListener? = null
    private var onUserActionClickListener: OnItemClickListener? = null

    /**
     * The latest page received. Its lastId is the paging cursor, and getLastId returns 0 until a
     * page arrives.
     */
    private var mList: CommentReplayList? = null

    /**
     * The constructor id is copied into the mId field here, and each row compares its reply's
     * replyCId against it.
     */
    init {
        this.mId = mId
    }

    fun setOnReplayItemClickListener(listener: OnItemClickListener) {
        onReplayClickListener = listener
    }

    fun setOnActionClickListener(listener: OnItemClickListener) {
        onUserActionClickListener = listener
    }

    override fun getList(): List<Any> {
        return commentReplayList
    }

    /**
     * Failures from the list operation are printed and ignored, and the whole view is refreshed
     * either way.
     */
    fun removeItem(element: CommentDetail) {
        try {
            commentReplayList.remove(element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    /**
     * A position outside 0..size throws IndexOutOfBoundsException, which is caught. The list then
     * stays unchanged and is still redrawn.
     */
    fun addItem(position: Int, element: CommentDetail) {
        try {
            commentReplayList.add(position, element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    fun replaceReplayList(list: CommentReplayList) {
        mList = list
        // The page's own list object becomes the backing list, so later addAll or removeItem calls
        // change that same object.
        commentReplayList = list.infos as ArrayList<CommentDetail>
        notifyDataSetChanged()
    }

    fun addAll(list: CommentReplayList) {
        mList = list
        // A page with null infos still replaces mList but adds no rows.
        list.infos?.let {
            commentReplayList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun getLastId(): Long {
        return mList?.lastId ?: 0
    }

    override fun getItemCount(): Int {
        return commentReplayList.size
    }

    override fun getItem(position: Int): Any {
        return commentReplayList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val view = layoutInflater.inflate(R.layout.main_comment_pop_replay_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val item = getItem(position) as CommentDetail
        // The reply's own avatar and name are shown unless its URL is empty and it belongs to the
        // current user. In that case the logged-in user's avatar and nick are used. For example,
        // an own reply with a URL keeps that URL, while an own reply with an empty URL shows the
        // user's avatar.
        if (item.userURL != "" || item.userId != AppContext.appDataSource().user().id) {
            // 显示该条回复的头像昵称
            ImageLoaderFactory.getImageLoader().display(
                viewHolder.containerView.findViewById<CircleImageView>(R.id.commentReplayIvHead),
                item.userURL
            )
            viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName).text = item.userName
        } else {
            // 显示本人用户头像昵称
            ImageLoaderFactory.getImageLoader().display(
                viewHolder.containerView.findViewById<CircleImageView>(R.id.commentReplayIvHead),
                AppContext.appDataSource().user().hurl
            )
            viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvName).text =
                AppContext.appDataSource().user().nick
        }
        // A reply whose replyCId differs from this adapter's comment id answers another reply. It
        // gets a "回复@name：" prefix unless the replier's and replied-to names are the same. Replies
        // made directly to the comment show plain text.
        if (item.replyCId != mId) {
            if (item.userName != item.replyUserName) {
                viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvContent).text =
                    ("回复@" + item.replyUserName + "：" + item.text)
            } else {
                viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvContent).text = item.text
            }
        } else {
            viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvContent).text = item.text
        }
        viewHolder.containerView.findViewById<TextView>(R.id.commentTvTime).text = formatMillisecondsToDetailDesc(item.createTime)
        // The listeners are read at tap time, so ones set after binding still work. The position
        // passed is the one captured when the row was bound.
        viewHolder.containerView.findViewById<TextView>(R.id.commentReplayTvReplay).setOnClickListener {
            if (onReplayClickListener != null)
                onReplayClickListener!!.onItemClick(position, item)
        }
        viewHolder.containerView.findViewById<ImageView>(R.id.commentReplayIvOperation).setOnClickListener {
            if (onUserActionClickListener != null)
                onUserActionClickListener!!.onItemClick(position, item)
        }
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView)

    interface OnItemClickListener {
        fun onItemClick(position: Int, mData: CommentDetail)
    }

}
