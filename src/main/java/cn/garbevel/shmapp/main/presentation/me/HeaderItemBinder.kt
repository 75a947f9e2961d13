/*
 * Binds the profile header row: the user's avatar, nickname and id over a fixed background image.
 * A tap on settings and a long press on the background are forwarded to a callback.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.garbevel.shmapp.home.R
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.app.base.data.models.User
import kotlinx.android.synthetic.main.main_me_item_header.*

internal class HeaderItemBinder(private val callback: HeaderOperationCallback) :
    ItemViewBinder<User, KtViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder =
        KtViewHolder(
            inflater.inflate(R.layout.main_me_item_header, parent, false)
        ).apply {
            // Listeners are attached once per holder at creation, not on each bind, so rebinding
            // never stacks them; they call the callback without looking at the bound item.
            meIvSettings.setOnClickListener {
                callback.onClickSettings()
            }

            meIvHeaderBg.setOnLongClickListener {
                callback.onShareLog()
                // Returning true consumes the long press, so no click follows it.
                return@setOnLongClickListener true
            }
        }

    override fun onBindViewHolder(holder: KtViewHolder, item: User) {
        ImageLoaderFactory.getImageLoader()
            .display(holder.meIvAvatar, item.hurl)
        holder.meTvUsername.text = item.nick
        holder.meTvUserId.text = "id: ${item.mid}"

        ImageLoaderFactory.getImageLoader()
            .display(holder.meIvHeaderBg, Source.create(R.drawable.main_img_me_header))
    }
}
