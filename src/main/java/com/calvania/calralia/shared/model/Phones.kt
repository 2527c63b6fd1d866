/*
 * Holds an operator's phone-number and usage-check settings and moves them across a Parcel as
 * seven strings.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How an operator's phone number and usage check work; the types are MsiSdnType and UsageType
 * names.
 */
data class Phones(
    @SerializedName("msisdn_number") val msisdnNumber: String?,
    @SerializedName("msisdn_message") val msisdnMessage: String?,
    @SerializedName("usage_number") val usageNumber: String?,
    @SerializedName("usage_email") val usageEmail: String?,
    @SerializedName("usage_message") val usageMessage: String?,
    @SerializedName("msisdn_type") val msisdnType: String?,
    @SerializedName("usage_type") val usageType: String?
) : Parcelable {
    /**
     * All seven values are strings, so writing them in a different order from the one
     * createFromParcel reads would not fail. It would quietly swap fields instead, for example
     * putting msisdnType into usageType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(msisdnNumber)
        writeString(msisdnMessage)
        writeString(usageNumber)
        writeString(usageEmail)
        writeString(usageMessage)
        writeString(msisdnType)
        writeString(usageType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Phones> = object : Parcelable.Creator<Phones> {
            // The seven readString calls fill the constructor by position, matching the write
            // order from msisdnNumber to usageType.
            override fun createFromParcel(source: Parcel): Phones = with(source) {
                Phones(readString(), readString(), readString(), readString(), readString(), readString(), readString())
            }

            override fun newArray(size: Int): Array<Phones?> = arrayOfNulls(size)
        }
    }
}
