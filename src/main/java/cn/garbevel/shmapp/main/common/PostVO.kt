/*
 * Holds one feed post for display and lets it travel between Android components as a Parcelable.
 * It carries counts, the author, an optional tag, folded and expanded display text and a
 * publishing state. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order. Any field that is added, removed or moved must be changed
 * in both places, or every later read gets the wrong value.
 */
package cn.garbevel.shmapp.main.common

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.User

//Java 非必要属性 @JvmField 或 @JvmStatic
data class PostVO(
    var id: String = "",
                        var userId: String = "",
                        var groupId: String = "",//发布到哪个空间
                        var imgList: List<Image> = listOf(),
                        var hasLike: Boolean = false,
                        var likeCount: Int = 0,
                        var commentCnt: Int = 0,
                        var createTime: String = "",
                        var location: String = "",
                        var user: User,
                        var foldedText: CharSequence = "",//icon + 折叠文案
                        var expandedText: CharSequence = "",
                        var rawText: String,
                        var rawTag: Tag?,
                        var localId: String = "",//本地id,发布时id
                          var state: Int,//1-发布成功 2-发布失败 3-发布中
                          var groupName: String = ""//空间的名称
) : Parcelable {
    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(userId)
            writeString(groupId)
            // The count goes first so the reader knows how many images follow; three images give
            // the int 3 and then three parcelables.
            writeInt(imgList.size)
            imgList.forEach {
                writeParcelable(it, flags)
            }
            // Parcel has no boolean write here, so true is stored as 1 and false as 0; the reader
            // treats any non-zero value as true.
            writeInt(if (hasLike) 1 else 0)
            writeInt(likeCount)
            writeInt(commentCnt)
            writeString(createTime)
            writeString(location)
            writeParcelable(user, flags)
            // TextUtils.writeToParcel keeps the styling spans that Android can parcel, such as the
            // icon in the folded text, which writeString would drop.
            TextUtils.writeToParcel(foldedText, this, 0)
            TextUtils.writeToParcel(expandedText, this, 0)
            writeString(rawText)
            // rawTag may be null; writeParcelable records the null and readParcelable returns null
            // for it, which matches the nullable field.
            writeParcelable(rawTag, flags)
            writeString(localId)
            writeInt(state)
            writeString(groupName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostVO> = object : Parcelable.Creator<PostVO> {
            override fun createFromParcel(parcel: Parcel): PostVO {
                with(parcel) {
                    val id = readString()
                    val userId = readString()
                    val groupId = readString()
                    val imgCount = readInt()
                    val list = ArrayList<Image>(imgCount)
                    for (i in 0 until imgCount) {
                        // PostVO's class loader is passed so the Image, User and Tag classes can
                        // be found while unparcelling.
                        val image = readParcelable<Image>(PostVO::class.java.classLoader)
                        // An image read back as null throws a NullPointerException here instead of
                        // entering the list.
                        list.add(image!!)
                    }
                    val hasLike = readInt() != 0
                    val likeCount = readInt()
                    val commentCnt = readInt()
                    val createTime = readString()
                    val location = readString()
                    val user = readParcelable<User>(PostVO::class.java.classLoader)
                    val foldedText =
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)
                    val expandedText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)
                    val rawText = readString()
                    val rawTag = readParcelable<Tag>(PostVO::class.java.classLoader)
                    val localId = readString()
                    val state = readInt()
                    val groupName = readString()


                    // The writer only wrote non-null strings, so the !! checks hold for parcels
                    // made by writeToParcel; a parcel that carries nulls throws instead.
                    return PostVO(
                        id!!,
                        userId!!,
                        groupId!!,
                        list,
                        hasLike,
                        likeCount,
                        commentCnt,
                        createTime!!,
                        location!!,
                        user!!,
                        foldedText as CharSequence,
                        expandedText as CharSequence,
                        rawText!!,
                        rawTag,
                        localId!!,
                        state,
                        groupName!!
                    )
                }
            }

            override fun newArray(size: Int): Array<PostVO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
