package cn.garbevel.shmapp.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.app.base.R

/**
 * Builder.start writes these keys and onCreate reads them. Both sides must use the same names.
 */
private const val PHOTOS_KEY = "gallery_photos_key"
private const val THUMBS_KEY = "gallery_thumbs_key"
private const val POSITION_KEY = "gallery_position_key"

/** Shared element name the post images (ImageAdapter, ImageLocationDetailAdapter) carry. */
private const val TRANSITION_NAME = "transition_animation_photos"

/**
 * Full-screen pager of a post's images, opened from the post rows, the image tags of a post text
 * and the location dialog. A tap on a photo closes it.
 */
class GalleryActivity : AppCompatActivity() {

    private val adapter = CommonBannerPagerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity)

        // A missing extra reads as an empty list.
        val photos = intent.getParcelableArrayListExtra<Uri>(PHOTOS_KEY).orEmpty()
        val thumbs = intent.getParcelableArrayListExtra<Uri>(THUMBS_KEY).orEmpty()
        // A photo without a full-size uri is shown from its thumbnail.
        val shown = photos.mapIndexed { index, uri ->
            if (uri == Uri.EMPTY || uri.toString().isEmpty()) thumbs.getOrNull(index) ?: uri else uri
        }
        // coerceAtLeast keeps the upper bound at 0 or more, since coerceIn throws when max is
        // below min. For example, 3 photos and position 5 give 2, and no photos give 0.
        val start = intent.getIntExtra(POSITION_KEY, 0).coerceIn(0, (shown.size - 1).coerceAtLeast(0))

        val viewPager = findViewById<ViewPager>(R.id.galleryVpPhotos)
        val indicator = findViewById<TextView>(R.id.galleryTvIndicator)
        // The name must match the one Builder.start passes to makeSceneTransitionAnimation, or no
        // shared element is matched.
        ViewCompat.setTransitionName(viewPager, TRANSITION_NAME)

        adapter.setDataSource(shown)
        // This plays the shared-element return when the gallery was entered with one.
        adapter.setOnBannerClickListener { _, _ -> supportFinishAfterTransition() }
        viewPager.adapter = adapter
        // The page is set after the adapter so that the start page exists.
        viewPager.currentItem = start

        // onPageSelected does not fire for the start page, so the indicator is set here.
        showIndicator(indicator, start, shown.size)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndicator(indicator, position, shown.size)
            }
        })
    }

    private fun showIndicator(indicator: TextView, position: Int, count: Int) {
        // A single image needs no "1/1".
        indicator.visibility = if (count > 1) View.VISIBLE else View.GONE
        // The text is set even when hidden. For example, position 0 of 3 shows "1/3".
        indicator.text = "${position + 1}/$count"
    }

    /**
     * Callers outside this module get a Builder through newBuilder.
     */
    class Builder internal constructor() {

        private var photos: List<Uri> = emptyList()
        private var thumbs: List<Uri> = emptyList()
        private var position = 0
        private var useTransition = true
        private var transitionView: View? = null

        /** The images to show; [thumbs] (same order) stand in for a missing full-size uri. */
        fun setPhotos(photos: List<Uri>, thumbs: List<Uri> = emptyList()): Builder {
            this.photos = photos
            this.thumbs = thumbs
            return this
        }

        fun setPosition(position: Int): Builder {
            this.position = position
            return this
        }

        fun setUseTransition(useTransition: Boolean): Builder {
            this.useTransition = useTransition
            return this
        }

        /** The tapped image; the gallery grows out of it when transitions are on. */
        fun setTransitionView(view: View?): Builder {
            this.transitionView = view
            return this
        }

        /**
         * The shared-element animation runs only when transitions are on and a view was given.
         * Otherwise the gallery starts plainly.
         */
        fun start(activity: Activity) {
            // The intent extras need ArrayLists, so the lists are copied into them.
            val intent = Intent(activity, GalleryActivity::class.java)
                .putParcelableArrayListExtra(PHOTOS_KEY, ArrayList(photos))
                .putParcelableArrayListExtra(THUMBS_KEY, ArrayList(thumbs))
                .putExtra(POSITION_KEY, position)
            val view = transitionView
            if (useTransition && view != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME)
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * This lets Java callers write GalleryActivity.newBuilder().
         */
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
