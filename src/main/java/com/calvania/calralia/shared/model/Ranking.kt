/*
 * Holds one loyalty tier and moves it across a Parcel, nesting its image and the next tier through
 * their own CREATORs. writeToParcel and the private constructor go through the fields in the same
 * order, so both must change together.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A loyalty tier: its colours, the cashback rate it gives, and the next tier to reach, if any.
 */
data class Ranking(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("gradient_start") val gradientStart: String?,
    @SerializedName("gradient_end") val gradientEnd: String?,
    @SerializedName("image") val image: Image?,
    @SerializedName("cashback") val cashback: Double?,
    @SerializedName("next_ranking") val nextRanking: NextRanking?
) : Parcelable {
    /**
     * Each of the two nested objects reads a presence int first. A 0 gives null without reading
     * anything more, and any other value lets the nested CREATOR read exactly what the matching
     * writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        if (parcel.readInt() == 0) null else NextRanking.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // id and cashback use writeValue, so a missing id or rate comes back as null, not 0.
        writeValue(id)
        writeString(title)
        writeString(code)
        writeString(gradientStart)
        writeString(gradientEnd)
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        // cashback is written between the two nested objects, matching the order in which the
        // constructor reads them.
        writeValue(cashback)
        if (nextRanking == null) {
            writeInt(0)
        } else {
            writeInt(1)
            nextRanking.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ranking> = object : Parcelable.Creator<Ranking> {
            override fun createFromParcel(source: Parcel): Ranking = Ranking(source)

            override fun newArray(size: Int): Array<Ranking?> = arrayOfNulls(size)
        }
    }
}
