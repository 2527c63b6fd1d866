/*
 * Carries nine nullable strings for a dialog: display text, a terms key, two gradient colour
 * values and an image URL. The class is made Parcelable by hand so it can be stored in a Bundle.
 * writeToParcel writes the fields in constructor order, and CREATOR reads them back in that same
 * order, so both lists must stay aligned.
 */
package com.calralia.ui.checkout.savedcards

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
    val operatorImageUrl: String?,
) : Parcelable {

    /**
     * Parcel.writeString accepts null and readString returns it, so null fields survive the round
     * trip. Adding or reordering a property means changing this method and createFromParcel the
     * same way, or values land in the wrong fields.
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
     * Zero marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreeEsimDialogUiModel> {
        override fun createFromParcel(parcel: Parcel): FreeEsimDialogUiModel =
            FreeEsimDialogUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<FreeEsimDialogUiModel?> = arrayOfNulls(size)
    }
}
