/*
 * Shares an invitation to a group as a WeChat web-page link from a bottom dialog. The GroupInfo is
 * kept in the fragment arguments. Tapping the invite row dismisses the dialog and builds a link
 * from the encoded group id and the current user's avatar URL. It then hands a title and that link
 * to executorShare. executorShare either loads the group image as a thumbnail and shares from the
 * load callback, or shares at once when there is no image. onStart lays the window out as a
 * full-width bottom sheet.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.shmapp.home.R
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.LoadListener
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.Sizes
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.utils.encodePostId
import com.blankj.utilcode.util.ImageUtils
import java.net.URLEncoder

class GroupInviteDialog() : DialogFragment() {

    /**
     * Only groupInfo is kept, in the arguments, so recreation through the no-argument constructor
     * keeps it.
     */
    constructor(@Suppress("UNUSED_PARAMETER") context: Context, groupInfo: GroupInfo) : this() {
        arguments = Bundle().apply { putParcelable(GROUP_INFO_KEY, groupInfo) }
    }

    // Kept in the arguments, so a system-recreated instance restores it.
    private val groupInfo: GroupInfo get() = requireArguments().getParcelable(GROUP_INFO_KEY)!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialogInviteTvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.dialogRelInvite).setOnClickListener {

            dismiss()

            val headImgUrl = AppContext.appDataSource().user().hurl
            val groupId = encodePostId(groupInfo.id)
            val arr = headImgUrl.split("?")

            var encodeUrl = ""
            if (arr.size > 1) {
                val encodeImgUrlString = URLEncoder.encode("${arr[0]}?", "utf-8")
                encodeUrl = "$encodeImgUrlString${arr[1]}"
            }

            // No slash is added between baseWebUrl() and the path, so the path is joined exactly
            // as the base string ends.
            val friendUrl = "${DataContext.baseWebUrl()}tia/syy/group_invitation/$groupId"
            val friendUrlParams = "${friendUrl}?invite_user_img=${encodeUrl}"

            // The title is built from the current user's nick and the group's name.
            val desc = "${AppContext.appDataSource().user().nick}邀请你加\u2f0a简笔画群「${groupInfo.name}」"
            executorShare(desc,friendUrlParams,groupInfo.image)
        }
    }


    /**
     * Fills a WeChat Url share with scene 1, the given title, a fixed description from resources
     * and the link. It then shares either after a thumbnail loads or directly.
     */
    private fun executorShare(title: String, mUrl: String,imgUrl:String?) {
        val url = WeChatShareInfo.Url()
        url.scene = 1
        url.title = title
        url.description =  getString(R.string.main_invite_des)
        url.webpageUrl =  mUrl
        //设置缩略图
        if (!TextUtils.isEmpty(imgUrl)) {
            // TextUtils.isEmpty covers a null imgUrl too. The thumbnail is requested at 25dp
            // square. Only onLoadSuccess is overridden here, so the share happens asynchronously
            // and only once a bitmap arrives.
            ImageLoaderFactory.getImageLoader().loadBitmap(requireContext(), Source.create(imgUrl), true, Sizes.dip(25), Sizes.dip(25), object : LoadListener<Bitmap> {
                override fun onLoadSuccess(resource: Bitmap) {
                    try {
                        val imgData = ImageUtils.compressByQuality(resource, 32000L, false)//最大 32000 字节
                        url.thumbBmp = imgData
                        WeChatManager.getInstance().share(url)
                    } catch (e: Exception) {

                        // Compression or share errors are only printed, so the user sees no
                        // failure.
                        e.printStackTrace()
                    }

                }
            })
        } else {
            // Without an image, the share goes out right away and with no thumbnail.
            try {
                WeChatManager.getInstance().share(url)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    /**
     * Applies the same bottom-sheet window setup as the description dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    private companion object {
        const val GROUP_INFO_KEY = "group_invite_info_key"
    }
}
