/*
 * Holds one store-credit entry and moves it across a Parcel in declaration order, amount first.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A zenvedex (store credit) entry: the amount, and when it was granted and expires.
 */
data class Zenvedex(
    @SerializedName("amount") val amount: Float?,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("expire_at") val expireAt: String? = null
) : Parcelable {
    /**
     * amount and id use writeValue so that null survives, and the readValue casts in CREATOR must
     * keep Float? and Int? in the same positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(amount)
        writeValue(id)
        writeString(createdAt)
        writeString(title)
        writeString(expireAt)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zenvedex> = object : Parcelable.Creator<Zenvedex> {
            // Every argument is passed here, so the null defaults on id, createdAt, title and
            // expireAt only matter for Kotlin callers that leave them out.
            override fun createFromParcel(source: Parcel): Zenvedex = Zenvedex(
                source.readValue(Float::class.java.classLoader) as Float?,
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Zenvedex?> = arrayOfNulls(size)
        }
    }
}
