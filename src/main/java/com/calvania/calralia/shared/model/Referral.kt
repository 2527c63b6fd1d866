/*
 * Holds the user's referral code, link and banner switch, and moves them across a Parcel.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's own referral code and share link; showBanner says whether the referral banner shows.
 */
data class Referral(
    @SerializedName("code") val code: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("show_banner") val showBanner: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(link)
        // showBanner goes through writeValue and comes back through readValue with a Boolean?
        // cast, so an unknown banner state stays null instead of becoming false.
        writeValue(showBanner)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
            // Reads code, then link, then showBanner, the order in which writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Referral = Referral(
                source.readString(),
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?
            )

            override fun newArray(size: Int): Array<Referral?> = arrayOfNulls(size)
        }
    }
}
