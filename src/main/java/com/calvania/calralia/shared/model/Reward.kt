/*
 * Holds a reward's title, description, optional image and partner logo url, and moves it across a
 * Parcel.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The reward a voucher or login grants; poweredBy is the url of a partner logo, if any.
 */
data class Reward(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: Image?,
    @SerializedName("powered_by") val poweredBy: String?
) : Parcelable {
    /**
     * Reads in write order: two strings, then a presence int, then the image through Image.CREATOR
     * when that int is 1, then poweredBy. Because poweredBy follows the image, reading it earlier
     * would pick up the image's data.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(description)
        // A 0 marks a missing image, and nothing else is written for it.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        writeString(poweredBy)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(source: Parcel): Reward = Reward(source)

            override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
        }
    }
}
