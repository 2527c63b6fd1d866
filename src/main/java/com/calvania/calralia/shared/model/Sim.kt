/*
 * Holds a purchased eSIM with its operator, optional merchant and usage totals, and moves it
 * across a Parcel. writeToParcel and the private constructor step through the fields in the same
 * order. The nested operator and merchant are written and read by their own classes inside this
 * parcel.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A purchased eSIM with its operator and its total usage across packages.
 */
data class Sim(
    @SerializedName("id") val id: Int,
    @SerializedName("iccid") val iccid: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("operator") val operator: Operator,
    @SerializedName("merchant") val merchant: Merchant?,
    @SerializedName("total_remaining") val totalRemaining: Int?,
    @SerializedName("total_amount") val totalAmount: Int?,
    @SerializedName("total_expired_at") val totalExpiredAt: String?,
    @SerializedName("total_is_unlimited") val totalIsUnlimited: Boolean?,
    @SerializedName("has_notification_support") val hasNotificationSupport: Boolean?
) : Parcelable {
    /**
     * operator is non-null, so it has no presence int, and Operator.CREATOR reads straight after
     * label. merchant is nullable and is read only when the int before it is not 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        Operator.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Merchant.CREATOR.createFromParcel(parcel),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(iccid)
        writeString(label)
        operator.writeToParcel(this, flags)
        if (merchant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            merchant.writeToParcel(this, flags)
        }
        // The totals and flags use writeValue, so missing usage numbers come back as null.
        // totalExpiredAt stays a string, as the backend sent it.
        writeValue(totalRemaining)
        writeValue(totalAmount)
        writeString(totalExpiredAt)
        writeValue(totalIsUnlimited)
        writeValue(hasNotificationSupport)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sim> = object : Parcelable.Creator<Sim> {
            override fun createFromParcel(source: Parcel): Sim = Sim(source)

            override fun newArray(size: Int): Array<Sim?> = arrayOfNulls(size)
        }
    }
}
