/*
 * Holds one post's display data and moves it across Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * stores values by position and not by name.
 */
package cn.garbevel.shmapp.module_group.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.User

data class PostVO(
    var id: String = "",
    var userId: String = "",
    var groupId: String = "",
    var imgList: List<Image> = emptyList(),
    var hasLike: Boolean = false,
    var likeCount: Int = 0,
    var commentCnt: Int = 0,
    var createTime: String = "",
    var location: String = "",
    var user: User,
    var foldedText: CharSequence = "",
    var expandedText: CharSequence = "",
    var rawText: String,
    var rawTag: Tag?,
    var localId: String = "",
    var state: Int
) : Parcelable {

    /**
     * Writes every field in constructor order. If a field is added or reordered here,
     * createFromParcel has to change in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(userId)
            writeString(groupId)
            // The size goes first so the reader knows how many images follow. For example, two
            // images are written as 2 followed by two parcelables.
            writeInt(imgList.size)
            for (it in imgList) {
                writeParcelable(it, flags)
            }
            // A Boolean is stored as 1 or 0, and the reader turns it back with != 0.
            writeInt(if (hasLike) 1 else 0)
            writeInt(likeCount)
            writeInt(commentCnt)
            writeString(createTime)
            writeString(location)
            writeParcelable(user, flags)
            // TextUtils keeps any spans on the CharSequence, which writeString would drop.
            TextUtils.writeToParcel(foldedText, parcel, 0)
            TextUtils.writeToParcel(expandedText, parcel, 0)
            writeString(rawText)
            writeParcelable(rawTag, flags)
            writeString(localId)
            writeInt(state)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostVO> {
        override fun createFromParcel(parcel: Parcel): PostVO {
            val id = parcel.readString()
            val userId = parcel.readString()
            val groupId = parcel.readString()
            val imgList = mutableListOf<Image>()
            // The range bound is read once. An image that reads back as null is skipped, so the
            // list can come out shorter than the count.
            for (i in 0 until parcel.readInt()) {
                parcel.readParcelable<Image>(PostVO::class.java.classLoader)?.apply {
                    imgList.add(this)
                }
            }
            val hasLike = parcel.readInt() != 0
            val likeCount = parcel.readInt()
            val commentCnt = parcel.readInt()
            val createTime = parcel.readString()
            val location = parcel.readString()
            val user = parcel.readParcelable<User>(PostVO::class.java.classLoader)
            val foldedText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val expandedText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val rawText = parcel.readString()
            val rawTag = parcel.readParcelable<Tag>(PostVO::class.java.classLoader)
            val localId = parcel.readString()
            val state = parcel.readInt()

            // Each !! throws NullPointerException if that string or the user reads back as null.
            return PostVO(
                id!!,
                userId!!,
                groupId!!,
                imgList,
                hasLike,
                likeCount,
                commentCnt,
                createTime!!,
                location!!,
                user!!,
                foldedText,
                expandedText,
                rawText!!,
                rawTag,
                localId!!,
                state
            )
        }

        override fun newArray(size: Int): Array<PostVO?> {
            return arrayOfNulls(size)
        }
    }

}
