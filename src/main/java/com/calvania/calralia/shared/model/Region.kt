/*
 * Describes a region with its order, title and optional image, and moves it across a Parcel.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * id and order are nullable and travel through writeValue and readValue, so a missing value comes
 * back as null rather than 0.
 */
data class Region(
    @SerializedName("id") val id: Int?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: Image?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(id)
        writeString(slug)
        writeValue(order)
        writeString(title)
        // A 0 or 1 comes before the image, and the constructor's last argument checks it before
        // calling Image.CREATOR. Without this flag, a null image could not be told apart from the
        // image's own data.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            override fun createFromParcel(source: Parcel): Region = Region(source)

            override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
        }
    }
}
