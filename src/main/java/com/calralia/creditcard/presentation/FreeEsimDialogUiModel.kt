/*
 * Carries nine nullable strings for a dialog and makes them Parcelable by hand, so the model can
 * be put in a Bundle or Intent and rebuilt on the other side. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order through the constructor.
 */
package com.calralia.creditcard.presentation

import android.os.Parcel
import android.os.Parcelable

data class FreeEsimDialogUiModel(
    val title: String?,
    val greeting: String?,
    val subtitle: String?,
    val description: String?,
    val footer: String?,
    val termsAndConditionsKey: String?,
    val operatorGradientStart: String?,
    val operatorGradientEnd: String?,
    val operatorImageUrl: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly: reordering, adding or
     * dropping a field on one side only shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(greeting)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(footer)
        dest.writeString(termsAndConditionsKey)
        dest.writeString(operatorGradientStart)
        dest.writeString(operatorGradientEnd)
        dest.writeString(operatorImageUrl)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeEsimDialogUiModel> = object : Parcelable.Creator<FreeEsimDialogUiModel> {
            override fun createFromParcel(parcel: Parcel): FreeEsimDialogUiModel = FreeEsimDialogUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<FreeEsimDialogUiModel?> = arrayOfNulls(size)
        }
    }
}
