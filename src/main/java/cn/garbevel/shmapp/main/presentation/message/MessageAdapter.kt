/*
 * Binds message rows in a recycler list, each showing the sender's avatar, name and formatted
 * time, the message text with its source text, and an optional post image. Rows are diffed through
 * MessageDiffCallback. Clicks on a row or its avatar go to two listeners the owner assigns. Each
 * bind reads those listener fields, so they must be set before rows are bound.
 */
package cn.garbevel.shmapp.main.presentation.message

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.MSG_TYPE_COMMENT
import cn.garbevel.shmapp.main.data.MSG_TYPE_REPLAY
import cn.garbevel.shmapp.main.data.MessageV2

import com.android.base.adapter.recycler.DiffRecyclerAdapter
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.interfaces.OnItemClickListener
import com.app.base.utils.formatMillisecondsToDetailDesc

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Constructing calls host.requireContext(), so the host fragment must already be attached. The
 * host is also passed to the image loader on every display call.
 */
class MessageAdapter(private val host: Fragment) :
    DiffRecyclerAdapter<MessageV2>(host.requireContext(), MessageDiffCallback()) {

    /**
     * Read on every bind. A row bound while this is null gets no click handler until it is bound
     * again.
     */
    var onMessageClickListener: OnItemClickListener<MessageV2>? = null
    var onMessageAvatarClickListener: OnItemClickListener<MessageV2>? = null

    /**
     * Every row uses one layout, so viewType is ignored. Inflating with attachToRoot false takes
     * layout params from the parent without adding the view, which the recycler adds itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        return KtViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.main_message_item,
                parent,
                false
            )
        )
    }

    /**
     * A null item from getItem leaves the holder showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: KtViewHolder, position: Int) {
        getItem(position)?.let { info ->
            ImageLoaderFactory.getImageLoader().display(
                host,
                holder.itemView.findViewById<CircleImageView>(R.id.messageIvAvatar),
                info.FromUserHurl
            )
            holder.itemView.findViewById<TextView>(R.id.messageTime).text =
                formatMillisecondsToDetailDesc(info.CreateTime)
            holder.itemView.findViewById<TextView>(R.id.messageTvUser).text =
                info.FromUserName
            // Comment messages and any unknown Op show Text and SrcText unchanged. Only
            // MSG_TYPE_REPLAY adds fixed prefixes to both lines.
            when (info.contentObj.Op) {
                MSG_TYPE_COMMENT -> {
                    holder.itemView.findViewById<TextView>(R.id.messageTvReplayContent).text =
                        info.contentObj.Text
                    holder.itemView.findViewById<TextView>(R.id.messageTvPost).text =
                        info.contentObj.SrcText
                }
                MSG_TYPE_REPLAY -> { // reply to me
                    holder.itemView.findViewById<TextView>(R.id.messageTvReplayContent).text =
                        "回复我：${info.contentObj.Text}"
                    holder.itemView.findViewById<TextView>(R.id.messageTvPost).text =
                        "我：${info.contentObj.SrcText}"
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.messageTvReplayContent).text =
                        info.contentObj.Text
                    holder.itemView.findViewById<TextView>(R.id.messageTvPost).text =
                        info.contentObj.SrcText
                }
            }


            // A post image is shown only when both resIds and resURLs are non-empty. The first
            // resource id selects the URL. Otherwise the image of a recycled row is cleared.
            if (info.ResIds.isNotEmpty() && info.ResURLs.isNotEmpty()) {
                ImageLoaderFactory.getImageLoader().display(
                    host,
                    holder.itemView.findViewById<ImageView>(R.id.messageIvPost),
                    info.ResURLs[info.ResIds[0]]
                )
            } else {
                ImageLoaderFactory.getImageLoader().display(
                    host,
                    holder.itemView.findViewById<ImageView>(R.id.messageIvPost),
                    null
                )
            }
            // The message is stored as the tag of both the row and the avatar, next to the
            // listeners attached below, so each clickable view carries the item it was last bound
            // to.
            holder.itemView.tag = info
            holder.itemView.setOnClickListener(onMessageClickListener)
            holder.itemView.findViewById<CircleImageView>(R.id.messageIvAvatar).tag =
                info
            holder.itemView.findViewById<CircleImageView>(R.id.messageIvAvatar)
                .setOnClickListener(onMessageAvatarClickListener)
        }
    }

}
