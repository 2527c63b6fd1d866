/*
 * Holds a version's list of features, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes id behind a 0/1 presence flag, then version,
 * then the features as a flag, a count and each feature's own parcel data. createFromParcel reads
 * that same sequence back.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WhatsNew(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("features") val feature: List<Feature>? = null
) : Parcelable {

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNew> = object : Parcelable.Creator<WhatsNew> {
            override fun createFromParcel(parcel: Parcel): WhatsNew {
                return WhatsNew(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Element count precedes the features themselves
                        val size = parcel.readInt()
                        ArrayList<Feature>(size).apply {
                            repeat(size) { add(Feature.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WhatsNew?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(version)
        // An empty list is written as flag 1 and count 0, so it comes back as an empty list rather
        // than null.
        if (feature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Each Feature is written with no end marker, so the count tells the reader how many
            // records to read.
            out.writeInt(feature.size)
            feature.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
