/*
 * Binds the UserInfo header row: each bind loads the avatar from the item, sets the name, clears
 * the id text and shows a fixed background drawable. Holders are created with the settings button
 * hidden, so this header offers no settings entry.
 */
package cn.garbevel.shmapp.main.presentation.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.UserInfo

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source

import kotlinx.android.synthetic.main.main_me_item_header.*

class ProfileHeaderItemBinder :
        ItemViewBinder<UserInfo, KtViewHolder>() {

    override fun onBindViewHolder(holder: KtViewHolder, item: UserInfo) {
        ImageLoaderFactory.getImageLoader().display(holder.meIvAvatar, item.image)
        holder.meTvUsername.text = item.name
        // The id field is always blanked here rather than filled from the item.
        holder.meTvUserId.text = ""

        ImageLoaderFactory.getImageLoader().display(holder.meIvHeaderBg, Source.create(R.drawable.main_img_me_header))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val itemView = inflater.inflate(R.layout.main_me_item_header, parent, false)
        return KtViewHolder(itemView).apply {
            meIvSettings.visibility = View.GONE
        }
    }
}
