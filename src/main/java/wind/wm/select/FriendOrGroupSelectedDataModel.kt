package wind.wm.select

import android.os.Parcel
import android.os.Parcelable

/** One picked friend or group as the select screen returns it under "select_result". */
class FriendOrGroupSelectedDataModel(val imId: Int, val name: String, val type: Int) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().orEmpty(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imId)
        parcel.writeString(name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendOrGroupSelectedDataModel> {
            override fun createFromParcel(parcel: Parcel) = FriendOrGroupSelectedDataModel(parcel)

            override fun newArray(size: Int): Array<FriendOrGroupSelectedDataModel?> = arrayOfNulls(size)
        }
    }
}
