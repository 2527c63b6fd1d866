/*
 * Holds one package entry, with Gson annotations naming the JSON key for each field, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * use the same field order. Each nullable number or boolean is written as a 0/1 presence flag,
 * followed by its value only when present, while strings go straight through writeString.
 * displayPrice formats the price and shows zero when the price is missing.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney

data class UserPackage(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("price") val price: Float?,
    @SerializedName("title") val title: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("day") val day: Int?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("is_unlimited") val isUnlimited: Boolean?,
    @SerializedName("note") val note: String?,
    @SerializedName("short_info") val shortInfo: String?,
    @SerializedName("calling_credit") val callingCredit: String?,
    @SerializedName("fair_usage_policy") val fairUsagePolicy: String?,
    @SerializedName("can_activate") val canActivate: Boolean?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 flag yields null and skips
     * the value read, so adding or moving a field means changing both sides together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * A null price is formatted as zero through displayMoney, with false passed as its argument.
     */
    fun displayPrice(): String {
        return (this.price ?: 0f).displayMoney(false)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(slug)
        parcel.writeString(type)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        parcel.writeString(title)
        parcel.writeString(data)
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        // Booleans travel as a presence flag followed by 1 or 0: true is written as 1,1, false as
        // 1,0 and null as a single 0.
        if (isUnlimited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnlimited) 1 else 0)
        }
        parcel.writeString(note)
        parcel.writeString(shortInfo)
        parcel.writeString(callingCredit)
        parcel.writeString(fairUsagePolicy)
        if (canActivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canActivate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Android framework find this when unparceling, and createFromParcel
     * defers to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserPackage> {
        override fun createFromParcel(parcel: Parcel): UserPackage {
            return UserPackage(parcel)
        }

        override fun newArray(size: Int): Array<UserPackage?> {
            return arrayOfNulls(size)
        }
    }
}
