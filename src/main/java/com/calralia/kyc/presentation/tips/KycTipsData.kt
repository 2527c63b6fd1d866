/*
 * Carries the tips screen's agreement type name, operator name, policy URL and provider between
 * screens as a Parcelable, writing and reading each field by hand in one fixed order.
 */
package com.calralia.kyc.presentation.tips

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.calralia.sdk.model.KycProvider

@Keep
data class KycTipsData(
    val kycAgreementTypeRawName: String?,
    val operatorLegalName: String?,
    val privacyPolicyUrl: String?,
    val provider: KycProvider?,
) : Parcelable {
    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * order, so changing the order on one side alone shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kycAgreementTypeRawName)
        dest.writeString(operatorLegalName)
        dest.writeString(privacyPolicyUrl)
        // A 0 or 1 flag records whether a provider follows, because the enum is stored as its name
        // string and a null name cannot mark its absence.
        if (provider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(provider.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KycTipsData> = object : Parcelable.Creator<KycTipsData> {
            override fun createFromParcel(parcel: Parcel): KycTipsData {
                return KycTipsData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else KycProvider.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<KycTipsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
