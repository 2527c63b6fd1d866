/*
 * Carries a card number, expiry month and year, and CVC as nullable values that can travel in an
 * Android Parcel. writeToParcel and CREATOR must stay in step: the strings are written directly,
 * and each nullable Int is preceded by a 0/1 presence marker that the reader checks before it
 * reads the value.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class StripeCard(
    val cardNo: String?,
    val cardMonth: Int?,
    val cardYear: Int?,
    val cvcNo: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNo)
        // A null month writes only the 0 marker, so the reader skips the value slot; month 7
        // writes 1 and then 7.
        if (cardMonth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cardMonth)
        }
        if (cardYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cardYear)
        }
        out.writeString(cvcNo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StripeCard> {
            override fun createFromParcel(parcel: Parcel) = StripeCard(
                cardNo = parcel.readString(),
                cardMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                cardYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                cvcNo = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<StripeCard?>(size)
        }
    }
}
