/*
 * Carries ready-made display text for one order row (price, title, date, image URL, localization
 * key) plus an optional numeric id, and passes it through a Parcel. Only the id needs a presence
 * marker; the five strings are written and read in the same order.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class OrderRowData(
    val id: Int? = null,
    val price: String? = null,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val typeLocalizationKey: String? = null
) : Parcelable {

    /**
     * Reads the id marker, then the id only when the marker is non-zero, then the strings in write
     * order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.id)
        }

        parcel.writeString(this.price)
        parcel.writeString(this.title)
        parcel.writeString(this.date)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.typeLocalizationKey)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to a static field of that name, which is what
     * Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<OrderRowData> {
        override fun createFromParcel(parcel: Parcel): OrderRowData {
            return OrderRowData(parcel)
        }

        override fun newArray(size: Int): Array<OrderRowData?> {
            return arrayOfNulls(size)
        }
    }
}
