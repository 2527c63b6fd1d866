/*
 * Holds a Gson-parsed list of SIM items and a type string, and flattens both into an Android
 * Parcel. writeToParcel and the CREATOR's createFromParcel must handle fields in the same order:
 * presence flag, count, items, then type.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimListingResponse(
    @SerializedName("data") val data: ArrayList<SimItem>?,
    var type: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null list; 1 is followed by the size and the items
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many item records to pull back before it reads type.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimListingResponse> {
        override fun createFromParcel(parcel: Parcel): SimListingResponse {
            val list: ArrayList<SimItem>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each item is read with SimItem's own creator, so it must consume exactly
                    // what SimItem.writeToParcel wrote.
                    list.add(SimItem.CREATOR.createFromParcel(parcel))
                }
            }
            return SimListingResponse(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<SimListingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
