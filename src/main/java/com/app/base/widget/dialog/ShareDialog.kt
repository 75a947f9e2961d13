/*
 * Opens a bottom-sheet list whose four-column grid offers the WeChat chat and moments platforms; a
 * tap shares the builder's content through WeChatManager as a web page and closes the sheet. The
 * builder lambda runs once before the sheet opens, so shareContent must be set inside it, or a tap
 * throws NullPointerException. When an image Uri is given, the share waits for the thumbnail
 * bitmap to load; otherwise it is sent at once.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.LoadListener
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.Sizes
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo
import com.app.base.R
import com.blankj.utilcode.util.ImageUtils

/**
 * @Description: 点击分享弹窗
 */
fun showShareDialog(
    context: Context,
    shareDialogBuilder: ShareDialogBuilder.() -> Unit
): Dialog {
    // also applies the caller's block to a fresh builder, but shareContent is only read later,
    // when a platform is tapped.
    val builder = ShareDialogBuilder().also(shareDialogBuilder)
    return context.showBottomSheetListDialog {
        setTitleText("分享至")
        setCustomList { dialog, recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = ShareAdapter(context, buildAllSharePlatform()) {
                // The dismiss comes right after this call, but with an image the actual share
                // happens later, inside the load callback.
                executorShare(context, builder.shareContent, it)
                dialog.dismiss()
            }
        }
    }
}

private fun executorShare(context: Context, shareContent: ShareContent?, sharePlatform: SharePlatform) {
    shareContent ?: throw NullPointerException("no share content")
    //分享平台（微信场景：1 会话，2 朋友圈）
    val scene = if (sharePlatform.flag == SHARE_PLATFORM_WECHAT) {
        WeChatShareInfo.SCENE_FRIEND
    } else {
        WeChatShareInfo.SCENE_TIMELINE
    }
    val weChatShareInfo = WeChatShareInfo.Url()
    weChatShareInfo.setScene(scene)
    weChatShareInfo.setTitle(shareContent.title)
    weChatShareInfo.setWebpageUrl(shareContent.url)
    weChatShareInfo.setDescription(shareContent.description)
    //设置分享缩略图
    if (shareContent.imgUrl != null) {
        // The share is sent only from onLoadSuccess, after the thumbnail is loaded at 25 dp square
        // and quality-compressed toward 32,000 bytes.
        ImageLoaderFactory.getImageLoader().loadBitmap(
            context, Source.create(shareContent.imgUrl),
            true, Sizes.dip(25), Sizes.dip(25), object : LoadListener<Bitmap> {
                override fun onLoadSuccess(resource: Bitmap) {
                    try {
                        weChatShareInfo.thumbBmp = ImageUtils.compressByQuality(
                            resource,
                            32_000L,
                            false
                        )
                        WeChatManager.getInstance().share(weChatShareInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    } else {
        // Exceptions from share are printed and swallowed, so the caller never sees an error.
        try {
            WeChatManager.getInstance().share(weChatShareInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The order of this list is the grid order: chat first, then moments.
 */
private fun buildAllSharePlatform() = listOf(
    SharePlatform(
        R.drawable.icon_wechat_gray,
        "微信",
        SHARE_PLATFORM_WECHAT
    ),
    SharePlatform(
        R.drawable.icon_circle_gray,
        "朋友圈",
        SHARE_PLATFORM_CIRCLE
    )
)

fun Fragment.showShareDialog(
    builder: ShareDialogBuilder.() -> Unit
): Dialog = showShareDialog(requireContext(), builder)

fun FragmentActivity.showShareDialog(
    builder: ShareDialogBuilder.() -> Unit
): Dialog = showShareDialog(this, builder)

private const val SHARE_PLATFORM_WECHAT = 1
private const val SHARE_PLATFORM_CIRCLE = 2
