/*
 * Holds an operator together with its list of networks, filled by Gson from JSON keys, and carries
 * it through a Parcel. The constructor reads in the same order writeToParcel writes: id, slug,
 * title, image, then networks. The networks list is written as a presence flag, a count, and then
 * that many Network records one after another.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OperatorNetworks(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("image")
    val image: Image?,

    @SerializedName("networks")
    val networks: List<Network>?
) : Parcelable {
    // Each nullable non-string value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The count comes from the writer and must match the records that follow. For example,
            // flag 1, count 2 and two Network records produce a two-item list.
            val size = parcel.readInt()
            val list = ArrayList<Network>(size)
            for (i in 0 until size) {
                list.add(Network.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // A null list writes just 0, while an empty list writes 1 and then 0. Null and empty
        // therefore come back as different values after the round trip.
        if (networks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(networks.size)
            for (network in networks) {
                network.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorNetworks> {
        override fun createFromParcel(parcel: Parcel): OperatorNetworks {
            return OperatorNetworks(parcel)
        }

        override fun newArray(size: Int): Array<OperatorNetworks?> {
            return arrayOfNulls(size)
        }
    }
}
