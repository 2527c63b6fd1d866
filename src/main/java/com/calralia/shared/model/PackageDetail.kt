/*
 * Passes package details between Android components as a Parcelable, writing and reading fields in
 * one fixed order.
 */
package com.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class PackageDetail(
    val packageCount: Int,
    val simName: String,
    val slug: String? = null,
    val simType: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order here must match createFromParcel; only slug may be written as null.
        dest.writeInt(packageCount)
        dest.writeString(simName)
        dest.writeString(slug)
        dest.writeInt(simType)
    }

    companion object CREATOR : Parcelable.Creator<PackageDetail> {
        override fun createFromParcel(parcel: Parcel): PackageDetail {
            // A null simName in the parcel throws here.
            return PackageDetail(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PackageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
