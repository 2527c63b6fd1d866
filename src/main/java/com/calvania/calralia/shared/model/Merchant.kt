/*
 * Merchant record mapped by Gson from id, merchant_id, name and logo, and passed between Android
 * components as a Parcelable. The nullable id is written as a 0/1 presence int followed by the
 * value when present. The three strings go through writeString, which accepts null.
 * createFromParcel reads them in this exact order: flag, optional id, then merchantId, name and
 * logo.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Merchant(
    @SerializedName("id") val id: Int?,
    @SerializedName("merchant_id") val merchantId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(merchantId)
        parcel.writeString(name)
        parcel.writeString(logo)
    }


    companion object CREATOR : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            return Merchant(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                merchantId = parcel.readString(),
                name = parcel.readString(),
                logo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }
}
