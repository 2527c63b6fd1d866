/*
 * Holds a learn-more entry with a description, an optional URL and content id, and a flag for
 * opening it in the web. Each nullable Int is written as a presence int (0 or 1) followed by the
 * value only when present, and createFromParcel reads fields back in the same order.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class LearnMore(
    val id: Int? = 0,
    val description: String,
    val url: String? = null,
    val contentID: Int? = null,
    val shouldOpenInWeb: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, p1: Int) = with(parcel) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(description)
        writeString(url)

        if (contentID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(contentID)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (shouldOpenInWeb) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LearnMore> {
        override fun createFromParcel(parcel: Parcel): LearnMore  = with(parcel) {
            // Each readInt() == 0 check consumes the flag, and the value readInt() runs only when
            // the flag was 1, which keeps reads aligned with writeToParcel.
            LearnMore(
                id = if (readInt() == 0) null else readInt(),
                description = readString()!!,
                url = readString(),
                contentID = if (readInt() == 0) null else readInt(),
                shouldOpenInWeb = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LearnMore?> = arrayOfNulls(size)
    }
}
