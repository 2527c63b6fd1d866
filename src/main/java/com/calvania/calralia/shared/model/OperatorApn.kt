/*
 * Holds one operator's APN entry, filled by Gson from the JSON keys named on each field, and moves
 * it into an Android Parcel and back. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (id, slug, title, image, apn) because a Parcel stores no field names.
 * CREATOR is the entry point the platform calls to rebuild instances.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OperatorApn(

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("slug")
    val slug: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("image")
    val image: Image?,

    @field:SerializedName("apn")
    val apn: String?
) : Parcelable {
    // Each nullable non-string value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    /**
     * A null id writes only the flag 0, so the reader sees 0 and skips the second readInt. An id
     * of 7 writes 1 and then 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(apn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorApn> {
        override fun createFromParcel(parcel: Parcel): OperatorApn {
            return OperatorApn(parcel)
        }

        override fun newArray(size: Int): Array<OperatorApn?> {
            return arrayOfNulls(size)
        }
    }
}
