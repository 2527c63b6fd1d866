/*
 * Wraps the applied referral code so it can travel across a Parcel as a single string.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The referral code applied to a checkout or order; it may be null.
 */
data class Referrer(
    @SerializedName("code") val code: String?
) : Parcelable {
    /**
     * A null code is written as a null string, and readString in CREATOR gives it back as null, so
     * an absent code survives the trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Referrer> = object : Parcelable.Creator<Referrer> {
            override fun createFromParcel(source: Parcel): Referrer = Referrer(source.readString())

            override fun newArray(size: Int): Array<Referrer?> = arrayOfNulls(size)
        }
    }
}
