/*
 * Carries one idea record that Gson maps from JSON and that Android can pass through a Parcel. The
 * first four fields use the JSON keys given in @SerializedName, and the rest use their property
 * names. writeToParcel and Creator.createFromParcel must handle the fields in the same order. The
 * nodes list goes in as a presence flag, then a count, then each IdeaNode in its own parcel form.
 */
package cn.garbevel.shmapp.admin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdeaData(
    @SerializedName("OriginalId") val originalId: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Nodes") val nodes: List<IdeaNode>? = null,
    val State: Int = 0,
    val GroupId: String = "",
    val UserId: String = "",
    val RefCount: Int = 0,
    val CreateTime: Int = 0,
    val UpdateTime: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalId)
        parcel.writeString(title)
        parcel.writeString(image)
        // Nodes: presence flag, then count and each node
        val nodes = this.nodes
        // A null list writes only 0. An empty list writes 1 and then 0, and it reads back as an
        // empty list, not as null.
        if (nodes != null) {
            parcel.writeInt(1)
            parcel.writeInt(nodes.size)
            for (node in nodes) {
                node.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // These fields come after the nodes block, so createFromParcel reads them only once the
        // node loop has finished.
        parcel.writeInt(State)
        parcel.writeString(GroupId)
        parcel.writeString(UserId)
        parcel.writeInt(RefCount)
        parcel.writeInt(CreateTime)
        parcel.writeInt(UpdateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IdeaData> {
        override fun createFromParcel(parcel: Parcel): IdeaData {
            // Reads must follow the order that writeToParcel used. A null string here throws at
            // the !! operator.
            val originalId = parcel.readString()!!
            val title = parcel.readString()!!
            val image = parcel.readString()!!
            val nodes: ArrayList<IdeaNode>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                nodes = ArrayList(count)
                // Counts down, so a count of 2 reads two nodes in a row, and each node takes up
                // three strings.
                while (count != 0) {
                    nodes.add(IdeaNode.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                nodes = null
            }
            return IdeaData(
                originalId,
                title,
                image,
                nodes,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IdeaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdeaData> = Creator()
    }
}
