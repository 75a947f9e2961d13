/*
 * Builds a pair of texts for a post in the feed: index 0 is what is shown folded and index 1 is
 * what is shown unfolded. Line counts come from StaticLayout, using the paint and width of the
 * feed item's text view, which are measured once in init. createExpandableContent picks one of
 * three paths: the body alone is too long; the body plus the image descriptions is too long; or
 * everything fits. Expand and collapse links send the module flag and post id to MainEventCenter.
 * Image labels open the gallery through MainNavigator.
 */
package cn.garbevel.shmapp.main.common

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator

import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.app.base.data.models.Image
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils

import javax.inject.Inject

class PostTextBuilder @Inject constructor(
        private val context: Context,
        private val mainEventCenter: MainEventCenter,
        private val mainNavigator: MainNavigator
) {

    /**
     * This is the fold threshold. Folded text is cut inside line index maxLine - 1, which is the
     * tenth line.
     */
    private val maxLine = 10
    private val expandText = "展开全文"
    private val collapseText = "收起"
    private val ellipsizeText = "..."
    /**
     * This ARGB colour is used for image descriptions and for the ellipsis in folded text.
     */
    private val photoStoryColor = Color.parseColor("#B21A1A1A")

    private val textPaint: TextPaint
    private val textViewWidth: Int
    /**
     * This is the width of the ellipsis plus 5dp. It is kept free at the end of the last shown
     * line so the ellipsis fits before the line would wrap.
     */
    private val expandContentWidth: Float

    init {
        // The view is inflated without a parent and measured at the exact screen width. The
        // measure is needed because measuredWidth stays zero until it runs.
        val view = LayoutInflater.from(context).inflate(R.layout.main_feed_item_post, null, false)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST)
        )
        val tvContent = view.findViewById<TextView>(R.id.feedTvPostText)
        textPaint = tvContent.paint
        // This is the width available for text inside the padding. StaticLayout wraps at this
        // width, so computed line counts match the screen only while the item spans the screen
        // width.
        textViewWidth = tvContent.measuredWidth - tvContent.paddingLeft - tvContent.paddingRight
        expandContentWidth = textPaint.measureText(ellipsizeText) + Sizes.dip(5)
    }

    private fun newExpandCollapseClickableSpan(
            flag: String, expandSpan: Boolean, postId: String
    ): ClickableSpan {
        // When expandSpan is true the link expands the post, otherwise it folds it. The link is
        // drawn in colorPrimary with no underline.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainEventCenter.sendExpandOrFoldTextEvent(flag, expandSpan, postId)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    isUnderlineText = false
                    color = Resources.getColorCompat(context, R.color.colorPrimary)
                }
            }
        }
    }

    /**
     * Tapping an image label opens the gallery at that image.
     */
    private fun newClickImageTagSpan(image: Image): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainNavigator.showGallery(image)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    isUnderlineText = false
                    color = Resources.getColorCompat(context, R.color.colorPrimary)
                }
            }
        }
    }

    /**
     * Builds the folded and the unfolded text of a post, with the image descriptions appended.
     */
    fun createExpandableContent(
        moduleFlag: String,
        content: String,
        photos: List<Image>,
        id: String
    ): Array<CharSequence> {

        // Only images with a non-empty desc count as having a story.
        val isShowPhotoStoryList = photos.any { image ->
            image.desc.isNotEmpty()
        }

        // With no body and no descriptions, both entries are empty.
        if (content.isEmpty() && !isShowPhotoStoryList) {
            return arrayOf("", "")
        }

        //总的静态布局
        val totalStaticLayout = StaticLayout(
            content,
            textPaint, textViewWidth,
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )

        // The first branch measures the body alone. Its folded text holds no descriptions, while
        // its unfolded text has the body, the descriptions and the collapse link.
        return when {
            totalStaticLayout.lineCount > maxLine -> arrayOf(
                createExpandableContent(moduleFlag, content, id, totalStaticLayout),
                createCollapsibleContent(moduleFlag, content, photos, id)
            )
            isShowPhotoStoryList -> {
                val photoStoryContent = StringBuilder().apply {
                    // The last described image gets no trailing newline. For descs at positions 0
                    // and 2 the result is "图1  a\n图3  c", because the label number is the position
                    // in the full list.
                    val indexForShowTail = photos.indexOfLast { it.desc.isNotEmpty() }
                    photos.forEachIndexed { index, image ->
                        if (image.desc.isNotEmpty()) {
                            append("图${index + 1}  ").append(image.desc)
                            if (index < indexForShowTail) {
                                append('\n')
                            }
                        }
                    }
                }.toString()

                // The blank line between body and descriptions matches buildContentWithImageTag.
                // That builder adds a line break after the body and another before the labels, so
                // this plain string wraps like the styled text.
                val contentWithPhotoStory = if (content.isNotEmpty()) {
                    "$content\n\n$photoStoryContent"
                } else {
                    photoStoryContent
                }
                //正文与图片描述合并后的布局
                val totalStaticLayout2 = StaticLayout(
                    contentWithPhotoStory,
                    textPaint, textViewWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                )

                // If the combined text fits, both entries are the same styled text with clickable
                // labels.
                if (totalStaticLayout2.lineCount > maxLine) {
                    buildContentWithImageContent(
                        moduleFlag,
                        content,
                        photos,
                        id,
                        totalStaticLayout2
                    )
                } else {
                    buildContentWithImageTag(
                        content,
                        photos
                    ).create().let { r -> arrayOf<CharSequence>(r, r) }
                }
            }
            else -> arrayOf<CharSequence>(content, content)
        }

    }


    private fun buildContentWithImageContent(
            moduleFlag: String,
            originContent: String,
            imagePicListForClick: List<Image>,
            postId: String,
            totalStaticLayout: StaticLayout
    ): Array<CharSequence> {

        val collapsibleContent =
                createCollapsibleContent(moduleFlag, originContent, imagePicListForClick, postId)
        // getOffsetForHorizontal gives the character nearest the x position on the tenth line,
        // leaving expandContentWidth free. The offset is counted in the plain combined string,
        // which starts with the same characters as collapsibleContent.
        val maxCharsToShow =
                totalStaticLayout.getOffsetForHorizontal(
                    maxLine - 1,
                    textViewWidth - expandContentWidth
                )
        // This guards the replace range. If the offset goes past the end, the full styled text is
        // returned for both entries.
        if (maxCharsToShow > collapsibleContent.length) {
            return buildContentWithImageTag(originContent, imagePicListForClick)
                    .create()
                    .let { r -> arrayOf<CharSequence>(r, r) }
        }

        // Copying collapsibleContent keeps the label click and colour spans on the kept prefix.
        // Everything after the offset is removed, including the collapse link.
        return SpannableStringBuilder(collapsibleContent)
                .replace(maxCharsToShow, collapsibleContent.length, "")
                .append(ellipsizeText)
                .apply {
                    setSpan(
                            ForegroundColorSpan(photoStoryColor),
                            length - ellipsizeText.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                .append('\n')
                .append(expandText)
                .apply {
                    // The expand link covers only the expandText just appended.
                    setSpan(
                            newExpandCollapseClickableSpan(moduleFlag, true, postId),
                            length - expandText.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                .let { spannedString ->
                    arrayOf<CharSequence>(spannedString, collapsibleContent)
                }
    }

    /**
     * This is the full styled text followed by a new line and a collapse link. It serves as the
     * unfolded entry and as the source cut down for folded text.
     */
    private fun createCollapsibleContent(
            moduleFlag: String,
            originContent: String,
            imagePicListForClick: List<Image>,
            postId: String
    ): CharSequence {
        return buildContentWithImageTag(originContent, imagePicListForClick)
                .appendLine()
                .append(collapseText)
                .setClickSpan(newExpandCollapseClickableSpan(moduleFlag, false, postId))
                .create()
    }

    /**
     * The SpanUtils is returned before create() so callers can append more. In SpanUtils,
     * setClickSpan and setForegroundColor style the piece appended just before them. Here the
     * label gets the gallery click and the description gets the story colour.
     */
    private fun buildContentWithImageTag(
            originContent: String,
            imagePicListForClick: List<Image>
    ): SpanUtils {
        return SpanUtils().apply {
            if (originContent.isNotEmpty()) {
                append(originContent).appendLine()
            }
            val isShowPhotoStoryList = imagePicListForClick.any { image -> image.desc.isNotEmpty() }
            if (isShowPhotoStoryList) {
                val indexForShowTail = imagePicListForClick.indexOfLast { it.desc.isNotEmpty() }
                if (originContent.isNotEmpty()) {
                    appendLine()
                }
                imagePicListForClick.forEachIndexed { index, image ->
                    if (image.desc.isNotEmpty()) {
                        append("图${index + 1}  ").apply {
                            setClickSpan(newClickImageTagSpan(image))
                        }
                                .append(image.desc)
                                .setForegroundColor(photoStoryColor)
                        if (index < indexForShowTail) {
                            appendLine()
                        }
                    }
                }
            }
        }
    }

    private fun createExpandableContent(
            moduleFlag: String,
            originContent: String,
            postId: String,
            totalStaticLayout: StaticLayout
    ): CharSequence {
        // The offset comes from a layout of originContent alone, so it falls inside the string and
        // substring is valid.
        val maxCharsToShow = totalStaticLayout.getOffsetForHorizontal(maxLine - 1, textViewWidth - expandContentWidth)
        // Folded text on this path shows only the body prefix, the ellipsis and the expand link on
        // its own line.
        return SpanUtils()
                .append(originContent.substring(0, maxCharsToShow))
                .append(ellipsizeText)
                .appendLine()
                .append(expandText)
                .setClickSpan(newExpandCollapseClickableSpan(moduleFlag, true, postId))
                .create()
    }

}
