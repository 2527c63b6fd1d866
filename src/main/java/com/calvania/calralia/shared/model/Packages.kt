/*
 * Holds one package record that Gson fills from JSON keys and that can be flattened into and
 * rebuilt from an Android Parcel. A Parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Kotlin evaluates the
 * constructor arguments left to right, which keeps the reads in step with the writes.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Packages(
    @SerializedName("id") val id: Int?,
    @SerializedName("remaining") val remaining: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("expired_at") val expiredAt: String?,
    @SerializedName("can_activate") val canActivate: Boolean?,
    @SerializedName("is_expired") val isExpired: Boolean?,
    @SerializedName("package") val pack: UserPackage?
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes just 0, while an id of 5 writes 1 and then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString records null by itself, so these three strings need no presence flag.
        parcel.writeString(remaining)
        parcel.writeString(status)
        parcel.writeString(expiredAt)
        if (canActivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A true value becomes the pair 1, 1, and createFromParcel turns it back into a
            // Boolean with readInt() != 0.
            parcel.writeInt(if (canActivate) 1 else 0)
        }
        if (isExpired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExpired) 1 else 0)
        }
        if (pack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // UserPackage writes its own layout here, and its CREATOR must read that layout back
            // inside createFromParcel.
            pack.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Packages> {
        override fun createFromParcel(parcel: Parcel): Packages {
            return Packages(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserPackage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Packages?> {
            return arrayOfNulls(size)
        }
    }
}
