/*
 * Carries three optional strings for the KYC tips between Android components as a Parcelable.
 * @Keep stops shrinking from removing or renaming the class.
 */
package com.calralia.ui.kyc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class KycTipsData(
    val kycAgreementTypeRawName: String?,
    val operatorLegalName: String?,
    val privacyPolicyUrl: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel. Null strings round-trip as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kycAgreementTypeRawName)
        dest.writeString(operatorLegalName)
        dest.writeString(privacyPolicyUrl)
    }

    companion object CREATOR : Parcelable.Creator<KycTipsData> {
        override fun createFromParcel(parcel: Parcel): KycTipsData =
            KycTipsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<KycTipsData?> = arrayOfNulls(size)
    }
}
