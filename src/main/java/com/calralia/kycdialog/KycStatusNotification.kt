/*
 * Carries a KYC status notification between components as a Parcelable. writeToParcel and CREATOR
 * must handle fields in the same order: the status presence flag, the status value if present,
 * title, subtitle, the corporate flag, then url. Booleans are stored as ints, where 1 means true.
 */
package com.calralia.kycdialog

import android.os.Parcel
import android.os.Parcelable

internal data class KycStatusNotification(
    val ekycStatus: Boolean?,
    val title: String?,
    val subtitle: String?,
    val isCorporate: Boolean,
    val url: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading presence flag lets a null status survive the round trip.
        if (ekycStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, a false status writes 1 then 0, while a null status writes only a
            // single 0.
            writeInt(if (ekycStatus) 1 else 0)
        }
        writeString(title)
        writeString(subtitle)
        writeInt(if (isCorporate) 1 else 0)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KycStatusNotification> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                KycStatusNotification(
                    ekycStatus = when (readInt() == 0) {
                        true -> null
                        false -> readInt() != 0
                    },
                    title = readString(),
                    subtitle = readString(),
                    isCorporate = readInt() != 0,
                    url = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<KycStatusNotification>(size)
        }
    }
}
