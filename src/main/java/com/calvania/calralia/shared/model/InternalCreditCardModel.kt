/*
 * Carries entered card details between Android components through a hand-written Parcelable.
 * writeToParcel and createFromParcel must keep the same field order, and the boolean is stored as
 * an int.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class InternalCreditCardModel(
    val cardNumber: String,
    val expiredDate: String,
    val cvv: String,
    val cardName: String,
    var shouldSaveCard: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cardNumber)
            writeString(expiredDate)
            writeString(cvv)
            writeString(cardName)
            // The boolean is written as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (shouldSaveCard) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternalCreditCardModel> {
        override fun createFromParcel(parcel: Parcel): InternalCreditCardModel {
            // The strings are read in the exact order they were written, and a null string fails
            // the non-null assertion.
            return InternalCreditCardModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InternalCreditCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
