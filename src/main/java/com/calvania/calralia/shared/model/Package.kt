/*
 * Holds one store package as the backend sends it and moves it across a Parcel. writeToParcel and
 * the private constructor go through the fields in the same declaration order, one read for each
 * write. Adding, removing or reordering a field must therefore be done on both sides at once, or
 * every later value lands in the wrong slot. The nested operator travels behind a presence int and
 * is rebuilt by Operator.CREATOR. displayPrice formats the price for showing.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney

/**
 * A package of the store, with its operator; isStock false means it is sold out.
 */
data class Package(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("price") val price: Float?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("day") val day: Int?,
    @SerializedName("validity") val validity: String?,
    @SerializedName("is_unlimited") val unlimited: Boolean?,
    @SerializedName("is_unlimited_text") val isUnlimitedText: Boolean?,
    @SerializedName("is_unlimited_voice") val isUnlimitedVoice: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("voice") val voice: Int?,
    @SerializedName("text") val text: Int?,
    @SerializedName("short_info") val shortInfo: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("is_stock") val isStock: Boolean? = true,
    @SerializedName("calling_credit") val callingCredit: String?,
    @SerializedName("fair_usage_policy") val fairUsagePolicy: String?,
    @SerializedName("operator") val operator: Operator?
) : Parcelable {

    /**
     * A missing price is formatted as 0f, so a null price shows the same as a free one.
     */
    fun displayPrice(): String {
        return (this.price ?: 0f).displayMoney(false)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Operator.CREATOR.createFromParcel(parcel)
    )

    /**
     * Nullable numbers and booleans go through writeValue, which stores a type tag with the value,
     * so null survives and the constructor's readValue casts get back Float?, Int? or Boolean?.
     * isStock also comes back exactly as written: a null stays null, because the constructor
     * passes the value it read and the default of true never applies.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(slug)
        writeString(type)
        writeValue(price)
        writeValue(amount)
        writeValue(day)
        writeString(validity)
        writeValue(unlimited)
        writeValue(isUnlimitedText)
        writeValue(isUnlimitedVoice)
        writeString(title)
        writeString(data)
        writeValue(voice)
        writeValue(text)
        writeString(shortInfo)
        writeString(status)
        writeValue(isStock)
        writeString(callingCredit)
        writeString(fairUsagePolicy)
        // The constructor's last argument tests this 0 or 1 before it lets Operator.CREATOR read
        // the nested fields.
        if (operator == null) {
            writeInt(0)
        } else {
            writeInt(1)
            operator.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Package> = object : Parcelable.Creator<Package> {
            override fun createFromParcel(source: Parcel): Package = Package(source)

            override fun newArray(size: Int): Array<Package?> = arrayOfNulls(size)
        }
    }
}
