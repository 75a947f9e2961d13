/*
 * Helpers for showing post images in a nine-grid view and for choosing a share title from a post.
 */
package cn.garbevel.shmapp.main.common

import android.text.TextUtils
import com.app.base.data.models.Image
import com.blankj.utilcode.util.ScreenUtils
import com.lzy.ninegrid.NineGridView

/**
 * Computed once when the file is first loaded. The max height is width × 4/3, so a 1080-pixel-wide
 * screen gives 1440.
 */
private val max_width = ScreenUtils.getAppScreenWidth()
private val max_height = ScreenUtils.getAppScreenWidth() * 4 / 3

fun NineGridView.setSingleImageRatio(first: Image) {
    val width = first.width
    val height = first.height
    // Images with unknown (zero) dimensions keep the grid's defaults; 800×600 gives a ratio of
    // about 1.33.
    if (width > 0 && height > 0) {
        //设置显示单张图时候的尺寸
        setSingleImageWidth(max_width)
        //设置单张图显示时的比例（宽/高）
        setSingleImageRatio(width * 1f / height)
        //设置单张图显示控件时候的约束最大高度
        setSingleImageMaxHeight(max_height)
    }


}


/**
 * Uses the first 20 characters of the text. If the text is empty, it uses the first non-empty
 * image description, cut to 20 characters. If none exists, it falls back to the author's nickname
 * with "的照片".
 */
fun extractPostShareTitle(item: PostVO):String{
    var title=if(item.rawText.length>20)item.rawText.substring(0,20) else item.rawText
    if(TextUtils.isEmpty(title)){
        for(image in item.imgList){
            val desc=image.desc
            if(desc.length>20){
                title=desc.substring(0,20)
                break
            }else if(desc.isNotEmpty()){
                title=desc
                break
            }
        }
    }
    return if(TextUtils.isEmpty(title)) "${item.user.nick}的照片" else title
}
