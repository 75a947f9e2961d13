/*
 * Shows a bottom dialog that groups a post's images by their non-empty label and lists each group
 * in a RecyclerView. The post travels in the fragment arguments and is read back in onViewCreated.
 * parseImageList groups it into locationList, which is handed to ImageLocationAdapter, and onStart
 * then pins the window to the bottom at full width and half the screen height.
 */
package cn.garbevel.shmapp.main.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.home.R

import com.android.base.utils.BaseUtils
import com.android.base.utils.common.Lang
import com.app.base.data.models.Image

/**
 * Bottom sheet listing a post's images grouped by their location label; the post is kept in the
 * arguments, so a system-recreated instance restores it.
 */
class ImageLocationDialog() : DialogFragment() {

    /**
     * The activity argument is ignored and only the post is kept, in the arguments Bundle, so the
     * no-argument constructor used on recreation still finds it.
     */
    constructor(@Suppress("UNUSED_PARAMETER") activity: Activity, item: PostVO) : this() {
        arguments = Bundle().apply { putParcelable(ITEM_KEY, item) }
    }

    private val mActivity: Activity get() = requireActivity()
    /**
     * Read from the arguments on every access; throws if the dialog was built without a post.
     */
    private val item: PostVO get() = requireArguments().getParcelable(ITEM_KEY)!!

    /**
     * One inner list per label, in first-seen order; parseImageList appends to it and never clears
     * it.
     */
    private var locationList = arrayListOf<ArrayList<Image>>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_image_location, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.dialogImageLocationIvClose)
            .setOnClickListener { dismiss() }
        setupList(item)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the dialog exists, so the dialog and its window are expected to be
        // non-null here.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dm = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT//设置宽
        // Half the display height, truncated: a 2001-pixel screen gives 1000.
        params.height = (BaseUtils.getDisplayMetrics().heightPixels * 0.5).toInt()//设置高

        window.attributes = params
    }

    private fun setupList(item: PostVO) {
        parseImageList(item)
        val adapter = ImageLocationAdapter(mActivity)
        adapter.replaceList(locationList)
        requireView().findViewById<RecyclerView>(R.id.dialogImageLocationRvList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.dialogImageLocationRvList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.dialogImageLocationRvList)
            .setHasFixedSize(true)
    }

    private fun parseImageList(item: PostVO) {
        // A linked map keeps labels in the order they first appear, so the groups show in image
        // order.
        val map = linkedMapOf<String, ArrayList<Image>>()
        for (image in item.imgList) {
            // Images with an empty label are left out of every group.
            if (image.label.isNotEmpty()) {
                if (!map.containsKey(image.label)) {
                    val list = arrayListOf<Image>()
                    list.add(image)
                    map[image.label] = list
                } else {
                    Lang.ifNonNull(map[image.label]) { it.add(image) }
                }
            }
        }
        // For labels A, B, A the list becomes [[A1, A2], [B]].
        for (entry in map.entries.iterator()) {
            locationList.add(entry.value)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.run {
                attributes = attributes.apply {
                    setWindowAnimations(R.style.StyleAnimBottomIn)
                }
            }
        }
    }

    private companion object {
        const val ITEM_KEY = "image_location_item_key"
    }
}
