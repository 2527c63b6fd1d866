/*
 * Network name and service type, mapped by Gson from network and service_type and carried as a
 * Parcelable. Both nullable strings are written in declaration order. createFromParcel passes the
 * two readString results positionally, so reordering either side would swap the fields.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Network(
    @SerializedName("network") val network: String?,
    @SerializedName("service_type") val serviceType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, p1: Int) = with(parcel) {
        writeString(network)
        writeString(serviceType)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Network> {
        override fun createFromParcel(parcel: Parcel): Network {
            return with(parcel) {
                Network(readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<Network?> {
            return arrayOfNulls(size)
        }
    }
}
