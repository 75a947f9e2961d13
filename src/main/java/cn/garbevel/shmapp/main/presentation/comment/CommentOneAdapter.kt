/*
 * Shows a post as a header row at adapter position 0 and its top-level comments in the rows after
 * it, so adapter position p reads commentList index p - 1. Each comment row holds a nested
 * RecyclerView whose CommentReplayAdapter is created on first bind and cached in mReplayAdapterMap
 * by comment id. The reply methods here reach those cached adapters. Clicks on comments, replies,
 * tags and photos go either to the listeners set through the setters or straight to
 * CommentOperator. Header fields are filled only inside Lang.ifNonNull(mPost), from the post
 * passed to setHeadData.
 */
package cn.garbevel.shmapp.main.presentation.comment

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.common.setSingleImageRatio
import cn.garbevel.shmapp.main.data.CommentDetail
import cn.garbevel.shmapp.main.data.CommentReplayList
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.enableSpanClickable
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.utils.formatMillisecondsToDetailDesc
import com.blankj.utilcode.util.SpanUtils
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Items are typed Any, but every row after the header is a CommentDetail taken from commentList.
 */
class CommentOneAdapter(
    context: Context,
    private val postOperator: CommentOperator
) : RecyclerAdapter<Any, KtViewHolder>(context) {

    /**
     * Set to the last reply page passed to addAllReplay.
     */
    private var mCommentData: CommentReplayList? = null

    /**
     * View type for position 0; other positions fall back to the base adapter's type.
     */
    private val TYPE_HEADER = 1001

    /**
     * replaceCommentList can swap in another list object, so this reference is not fixed.
     */
    private var commentList = ArrayList<CommentDetail>()
    private var mPost: PostVO? = null

    /**
     * All four listeners are nullable and are called with ?., so clicks that happen before a
     * setter runs are ignored.
     */
    private var onReplayClickListener: OnItemClickListener? = null
    private var onReplaySecondListener: OnItemClickListener? = null
    private var onUnfoldClickListener: OnItemLoadClickListener? = null
    private var onUserActionClickListener: OnItemClickListener? = null

    /**
     * Keyed by comment id; an entry appears only after that comment's row has been bound once.
     */
    private val mReplayAdapterMap = mutableMapOf<String, CommentReplayAdapter>()

    fun setOnReplayItemClickListener(listener: OnItemClickListener) {
        onReplayClickListener = listener
    }
    fun setOnReplaySecondItemClickListener(listener: OnItemClickListener) {
        onReplaySecondListener = listener
    }

    fun setOnUnfoldClickListener(listener: OnItemLoadClickListener) {
        onUnfoldClickListener = listener
    }

    fun setOnActionClickListener(listener: OnItemClickListener) {
        onUserActionClickListener = listener
    }

    /**
     * Does not notify, so the header shows the new post only when position 0 is bound again.
     */
    fun setHeadData(mPost: PostVO?) {
        this.mPost = mPost
    }

    override fun getList(): List<Any>
        = commentList


    /**
     * Removal goes by equals; an element that is not in the list leaves it unchanged, and every
     * row is still redrawn.
     */
    fun removeItem(element:CommentDetail) {
        try {

            commentList.remove(element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    fun addItem(position:Int,element:CommentDetail) {
        try {
            // An out-of-range position throws IndexOutOfBoundsException, which is caught and
            // printed, and the list stays unchanged. position is a commentList index, not an
            // adapter position.
            commentList.add(position,element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no reply adapter exists yet for the id, because the map lookup returns
     * null.
     */
    fun addReplayItem(id:String,position:Int,element:CommentDetail){
        try {
            mReplayAdapterMap.get(id)?.addItem(position,element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyItemChanged(0)
    }

    fun removeReplayItem(id:String,element: CommentDetail){
        try {
            mReplayAdapterMap.get(id)?.removeItem(element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyItemChanged(0)
    }

    /**
     * Appends after the existing comments, so loading more keeps earlier pages.
     */
    fun addAllComment(list: List<CommentDetail>) {
        commentList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The argument must be an ArrayList at runtime or the cast throws ClassCastException. The
     * adapter then keeps that same list object, so later changes made through the caller's
     * reference also show up here.
     */
    fun replaceCommentList(list: List<CommentDetail>){
        commentList = list as ArrayList<CommentDetail>
        notifyDataSetChanged()
    }

    /**
     * Returns null until the comment with this id has been bound at least once.
     */
    fun getReplayAdapter(id: String) =
        mReplayAdapterMap[id]

    /**
     * A no-op for a comment whose row has never been bound.
     */
    fun replaceReplayList(id:String,mData : CommentReplayList) {
        mReplayAdapterMap[id]?.replaceReplayList(mData)
    }

    fun addAllReplay(id: String,mData : CommentReplayList) {
        mCommentData = mData
        mReplayAdapterMap[id]?.addAll(mData)
    }

    /**
     * Falls back to 0L when there is no adapter for the id or its getLastId returns null.
     */
    fun getReplyLastId(id:String) : Long{
        return mReplayAdapterMap[id]?.getLastId()?:0L
    }

    /**
     * One extra row for the header, so 3 comments give 4 rows.
     */
    override fun getItemCount(): Int {
        return commentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else super.getItemViewType(position)
    }

    /**
     * Takes a commentList index, not an adapter position; onBindViewHolder passes position - 1.
     */
    public override fun getItem(position: Int): Any {
        return commentList[position]
    }

    private val layoutInflater = LayoutInflater.from(context)

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): KtViewHolder {
        if (viewType == TYPE_HEADER) {
            val view = layoutInflater.inflate(R.layout.main_comment_detail_top, parent, false)
            val holder =
                ItemHeaderViewHolder(
                    view
                )
            val photoGridView = holder.containerView.findViewById<NineGridView>(R.id.commentGridPostPhotos)
            photoGridView.setGridSpacing(Sizes.dip(5))
            return holder
        }

        val view = layoutInflater.inflate(R.layout.main_comment_pop_item, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(@NonNull viewHolder: KtViewHolder, position: Int) {
        // Position 0 is always the header and has no CommentDetail.
        if (position == 0) {
            initHeaderView(viewHolder)
            return
        }

        // Subtracts 1 to skip the header, so adapter position 1 reads commentList[0].
        val item = getItem(position - 1) as CommentDetail
        //评论者昵称或头像修改后更新评论请求数据为空情况
        if (item.userURL.isEmpty() && item.userId == AppContext.appDataSource().user().id){
            ImageLoaderFactory.getImageLoader().display(viewHolder.containerView.findViewById<CircleImageView>(R.id.commentIvHead),
                AppContext.appDataSource().user().hurl)
            viewHolder.containerView.findViewById<TextView>(R.id.commentTvName).setText(AppContext.appDataSource().user().nick)
        }else{
            ImageLoaderFactory.getImageLoader().display(viewHolder.containerView.findViewById<CircleImageView>(R.id.commentIvHead),item.userURL)
            viewHolder.containerView.findViewById<TextView>(R.id.commentTvName).setText(item.userName)
        }
        viewHolder.containerView.findViewById<TextView>(R.id.commentTvContent).setText(item.text)
        viewHolder.containerView.findViewById<TextView>(R.id.commentTvTime).setText(item.createTime.formatMillisecondsToDetailDesc())
        // The reply toggle is hidden for a reply count of zero or less. Otherwise it shows the
        // count inserted into the unfold text.
        if (item.replyCnt <= 0){
            viewHolder.containerView.findViewById<TextView>(R.id.commentTvStowReplay).gone()
        }else{
            viewHolder.containerView.findViewById<TextView>(R.id.commentTvStowReplay).visible()
            viewHolder.containerView.findViewById<TextView>(R.id.commentTvStowReplay).setText(String.format(Resources.getString(R.string.main_comment_unfold_replay),item.replyCnt.toString()))
        }

        // The reply adapter of this comment id is kept in the map and attached again on every bind,
        // so the replies loaded so far stay shown after a rebind.
        initReplayAdapter(item.id,viewHolder)

        // Whether the toggle currently reads the "unfold more" string picks isLoadMore. The
        // position passed on is the adapter position, which includes the header offset.
        viewHolder.containerView.findViewById<TextView>(R.id.commentTvStowReplay).setOnClickListener {
            if (viewHolder.containerView.findViewById<TextView>(R.id.commentTvStowReplay).text == Resources.getString(R.string.main_comment_unfold_more)){
                onUnfoldClickListener?.onItemClick(true,position,item)
            }else{
                onUnfoldClickListener?.onItemClick(false,position,item)
            }
        }

        viewHolder.containerView.findViewById<TextView>(R.id.commentTvReplay).setOnClickListener {
            // position here is the adapter position, one more than the comment's commentList
            // index.
            onReplayClickListener?.onItemClick(position, item)
        }
        viewHolder.containerView.findViewById<ImageView>(R.id.commentIvOperation).setOnClickListener {
            onUserActionClickListener?.onItemClick(position,item)
        }
    }

    /**
     * Reuses the cached adapter for this comment id or makes a new one, then attaches it to the
     * holder's nested list. A new LinearLayoutManager is set on every bind.
     */
    private fun initReplayAdapter(mId: String,holder: KtViewHolder){
        val mReplayAdapter = mReplayAdapterMap[mId] ?: CommentReplayAdapter(context, mId)
        holder.containerView.findViewById<RecyclerView>(R.id.commentRvDetailList).adapter = mReplayAdapter
        holder.containerView.findViewById<RecyclerView>(R.id.commentRvDetailList).layoutManager = LinearLayoutManager(context)
        // addItemDecoration appends, so a recycled holder's list, which has its decoration already,
        // gets none more.
        if (holder.containerView.findViewById<RecyclerView>(R.id.commentRvDetailList).itemDecorationCount == 0) {
            holder.containerView.findViewById<RecyclerView>(R.id.commentRvDetailList).addItemDecoration(CommentItemDecoration())
        }
        // Both reply listeners are set again on every bind. A reply's action click opens the
        // operation dialog with the value 2, and a reply click is passed on to
        // onReplaySecondListener.
        mReplayAdapter?.setOnActionClickListener(object : CommentReplayAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, mData: CommentDetail) {
                postOperator.showCommentPostOperationDialog(mData,2)
            }
        })
        mReplayAdapter?.setOnReplayItemClickListener(object : CommentReplayAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, mData: CommentDetail) {
                onReplaySecondListener?.onItemClick(position, mData)
            }
        })
        // The map is keyed by comment id and is never cleared here, so entries for comments that
        // were removed stay.
        mReplayAdapterMap[mId] = mReplayAdapter
    }

    /**
     * Builds the post text followed by one clickable "图N" label per photo that has a description,
     * with N as the 1-based photo index. For content "hi" and descriptions "", "a", "b", the
     * result is "hi", a blank line, "图2  a" and then "图3  b", with no newline after the last one.
     */
    private fun buildContentWithImageTag(content: String, photos: List<Image>): SpanUtils {
        val sb = SpanUtils()
        if (content.isNotEmpty()) {
            sb.append(content).appendLine()
        }
        // When no photo has a description, only the content and its trailing newline are returned.
        val anyHasDesc = photos.any { it.desc.isNotEmpty() }
        if (anyHasDesc) {//判断是否存在图片描述
            //倒序迭代，获取图片描述不为空且最后一个的索引
            val lastImageIndex: Int = photos.indexOfLast { it.desc.isNotEmpty() }
            // Adds a second newline to the one after the content, which leaves a blank line
            // between the text and the labels.
            if (content.isNotEmpty()) {
                sb.appendLine()
            }
            photos.forEachIndexed { index, image ->
                val indexI = index + 1
                if (image.desc.isNotEmpty()) {
                    // The click span applies to the label segment only; the description segment
                    // after it gets the foreground color instead.
                    sb.append("图$indexI  ").setClickSpan(newClickImageTagSpan(image))
                        .append(image.desc).setForegroundColor(Color.parseColor("#B21A1A1A"))
                    //特殊处理：将所有有描述的图片降序遍历，到达最后一个就不需要添加换行，因为到达这里的时候描述文字已经被添加到sb
                    if (lastImageIndex != index) { //==时是最后一个有添加，因此不需要换行
                        sb.appendLine()
                    }
                }
            }
        }
        return sb
    }

    /**
     * The label opens the gallery for its own photo. It is drawn in the primary color with no
     * underline.
     */
    private fun newClickImageTagSpan(image: Image): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                postOperator.showGallery(image)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Resources.getColorCompat(context,R.color.colorPrimary)
            }
        }
    }

    private fun initHeaderView(
        holder: KtViewHolder
    ) {
        Lang.ifNonNull(mPost) {
            val user = this.user
            ImageLoaderFactory.getImageLoader().display(holder.containerView.findViewById<CircleImageView>(R.id.commentIvAvatar),user.hurl)
            holder.containerView.findViewById<TextView>(R.id.commentTvUser).setText(user.nick)
            // The cast holds because position 0 is always created as ItemHeaderViewHolder in
            // onCreateViewHolder.
            showActivityTag(holder as ItemHeaderViewHolder, this.rawTag)
            // Visibility is decided by foldedText, but the text shown is built from rawText plus
            // the photo labels.
            if (this.foldedText.isEmpty()) {
                holder.containerView.findViewById<TextView>(R.id.commentTvPostText).gone()
            } else {
                holder.containerView.findViewById<TextView>(R.id.commentTvPostText).visible()
                val rawContent = this.rawText
                val sb = buildContentWithImageTag(rawContent, this.imgList).create()
                // The image labels are ClickableSpans, so span clicks must be enabled on the
                // TextView for them to respond.
                holder.containerView.findViewById<TextView>(R.id.commentTvPostText).enableSpanClickable()
                holder.containerView.findViewById<TextView>(R.id.commentTvPostText).setText(sb)
            }
            showPhotos(holder, this)
            holder.containerView.findViewById<TextView>(R.id.commentTvPostTime).setText(this.createTime)
            holder.containerView.findViewById<ImageView>(R.id.commentDetailIvOperation).run {
                // The post is stored as the button's tag before the listener is attached.
                tag=mPost
                setOnClickListener(onShowPostOperationListener)
            }
            // The "no comments" view shows only when the post's count is at most zero and no
            // comments are loaded. In every other case the title shows commentCnt, even if more
            // comments than that are loaded.
            if (this.commentCnt <= 0&& commentList.size <= 0){
                holder.containerView.findViewById<TextView>(R.id.commentTvNone).visible()
                holder.containerView.findViewById<TextView>(R.id.commentTvTitle).setText(Resources.getString(R.string.main_comment_title))
            }else{
                holder.containerView.findViewById<TextView>(R.id.commentTvNone).gone()
                holder.containerView.findViewById<TextView>(R.id.commentTvTitle).setText(String.format(Resources.getString(R.string.main_comment_title_count),this.commentCnt.toString()))
            }
        }
    }

    /**
     * The grid adapter is created once per grid view and kept on it, so rebinds only swap the
     * image list.
     */
    private fun showPhotos(holder: KtViewHolder, item: PostVO) {
        val nineGridView = holder.containerView.findViewById<NineGridView>(R.id.commentGridPostPhotos)
        var nineGridViewAdapter = nineGridView.adapter
        if (nineGridViewAdapter == null) {
            nineGridViewAdapter =
                ImageAdapter(
                    nineGridView.context,
                    postOperator
                )
            nineGridView.adapter = nineGridViewAdapter
        }
        // A single photo gets its own aspect ratio; layouts with several photos are left to the
        // grid.
        if (item.imgList.size==1){
            nineGridView.setSingleImageRatio(item.imgList.first())
        }
        nineGridViewAdapter.setImageInfoList(item.imgList)
    }

    private val onLocationClickListener = object : com.android.base.interfaces.OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showImageLocation(item)
        }
    }

    private val onShowPostOperationListener = object : com.android.base.interfaces.OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            postOperator.showPostOperationDialog(item)
        }
    }

    private val onTagClickListener = object : com.android.base.interfaces.OnItemClickListener<Tag>() {
        override fun onClick(view: View, tag: Tag) {
            postOperator.showActivityDetail(tag)
        }
    }

    /**
     * The tag view is hidden when the tag is null or has an empty name; otherwise it shows "#"
     * plus the name.
     */
    private fun showActivityTag(
        holder: ItemHeaderViewHolder,
        rawTag: Tag?
    ) {
        if (rawTag == null || TextUtils.isEmpty(rawTag.name)) {
            holder.containerView.findViewById<TextView>(R.id.commentTvTag).gone()
            return
        }

        holder.containerView.findViewById<TextView>(R.id.commentTvTag).apply {
            visible()
            text = "#".plus(rawTag.name)
            // The Tag object is stored on the view next to onTagClickListener.
            setTag(rawTag)
            setOnClickListener(onTagClickListener)
        }
    }

    /**
     * Fills the header photo grid with thumbnails, showing a loading placeholder until each one
     * loads. A tap passes the index and the whole list to showPostPhotos.
     */
    private class ImageAdapter(
        context: Context,
        private val postOperator: CommentOperator
    ) : NineGridViewAdapter(context) {

        private val displayConfig = DisplayConfig.create()
            .setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

        override fun bindItem(context: Context, itemView: ImageView, image: Image) {
            ImageLoaderFactory.getImageLoader().display(itemView, Source.create(image.thumbUri), displayConfig)
        }

        override fun generateImageView(context: Context): ImageView {
            val imageView = super.generateImageView(context)
            // Every grid image gets the same transition name.
            ViewCompat.setTransitionName(imageView, "transition_animation_photos")
            return imageView
        }

        override fun onImageItemClick(context: Context, view: View, index: Int, list: List<Image>) {
            postOperator.showPostPhotos(index, view, list)
        }

    }



    interface OnItemClickListener {
        fun onItemClick(position: Int, mData: CommentDetail)
    }

    /**
     * isLoadMore is true when the reply toggle showed the "unfold more" text at the time of the
     * click.
     */
    interface OnItemLoadClickListener {
        fun onItemClick(isLoadMore: Boolean,position: Int, mData: CommentDetail)
    }

    /**
     * The header holder adds no fields and exists to tell the header row apart from comment rows.
     */
    class ItemHeaderViewHolder(override val containerView: View) : KtViewHolder(containerView)

    class ItemViewHolder(override val containerView: View) : KtViewHolder(containerView)

}
