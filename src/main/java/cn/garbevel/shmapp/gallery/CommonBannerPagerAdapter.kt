/*
 * Builds the pages of an image banner: each page is inflated from a photo layout, then its
 * PhotoView is filled from the page's Uri through the shared image loader. A tap on the photo
 * reports the page position back through callImageClicked. createBannerPagerView must run first,
 * because bindViewItem finds galleryIv inside that inflated view.
 */
package cn.garbevel.shmapp.gallery

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.app.base.R
import me.ztiany.widget.viewpager.BannerPagerAdapter
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class CommonBannerPagerAdapter : BannerPagerAdapter() {

    /**
     * Built once and reused for every page bound, so all pages share the same thumbnail setting.
     */
    private val displayConfig = DisplayConfig.create().setThumbnail(0.1f)
    override fun createBannerPagerView(container: ViewGroup, context: Context, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.gallery_item_photo, container, false)
    }

    override fun bindViewItem(itemView: View, uri: Uri, position: Int) {
        val galleryIv = itemView.findViewById<PhotoView>(R.id.galleryIv)
        ImageLoaderFactory.getImageLoader().display(galleryIv, Source.create(uri), displayConfig)

        galleryIv.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View, x: Float, y: Float) {
                // The position comes from this bind call, so a page that is rebound reports its
                // newest position.
                callImageClicked(position, galleryIv)
            }

            fun onOutsidePhotoTap() {

            }
        })
    }

}
