/*
 * Wraps an optional list of CardModel from the "data" JSON key and makes it Parcelable. The parcel
 * holds a presence marker, then the list size, then each card in order. CREATOR reads these back
 * into a mutable list.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserCardsResponse(
    @SerializedName("data")
    val data: List<CardModel>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data.size)
            data.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserCardsResponse> {
            override fun createFromParcel(parcel: Parcel) = UserCardsResponse(
                data = if (parcel.readInt() == 0) null else {
                    // The size is read once, before any card, and each card then reads its own
                    // fields in written order. An empty list writes marker 1 and size 0, so it
                    // comes back as an empty list, not null.
                    MutableList(parcel.readInt()) {
                        CardModel.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<UserCardsResponse?>(size)
        }
    }
}
