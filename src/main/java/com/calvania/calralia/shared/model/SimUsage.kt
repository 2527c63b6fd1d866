/*
 * Models a SIM's data allowance as integer megabytes from Gson, derives the used amount, and
 * renders used, remaining and total as text. Values of 1024 or more are divided by 1024 and
 * formatted by displayData, and smaller ones are printed with an MB suffix. The same record also
 * round-trips through a Parcel, with nullable fields written behind a 0/1 presence flag.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayData

data class SimUsage(
    @SerializedName("id") val id: Int,
    @SerializedName("remaining") val remaining: Int?,
    @SerializedName("total") val total: Int?,
    @SerializedName("expired_at") var expiredAt: String?,
    @SerializedName("is_unlimited") var isUnlimited: Boolean?,
    @SerializedName("status") var status: String?,
) :
    Parcelable {

    val usedData: Int?
        get() {
            // With total 3072 and remaining 1024 this gives 2048. A null remaining counts as 0, so
            // used equals total, and a null total yields null.
            return if (total != null) total - (remaining ?: 0) else null
        }

    val humanReadableUsed: String
        get() {
            val value = usedData
            // For used 2048 the check passes and 2048 / 1024f = 2.0 goes to displayData; for 500
            // the text is "500 MB".
            return if (value != null && value >= 1024) {
                (usedData!! / 1024f).displayData()
            } else {
                "$value MB"
            }
        }

    val humanReadableRemaining: String
        get() {
            return if (remaining != null && remaining >= 1024) {
                (remaining / 1024f).displayData()
            } else {
                "$remaining MB"
            }
        }

    val humanReadableTotal: String
        get() {
            return if (total != null && total >= 1024) {
                (total / 1024f).displayData()
            } else {
                "$total MB"
            }
        }

    /**
     * Field order here must match the argument order in createFromParcel, where isUnlimited is
     * rebuilt from its flag and a nonzero value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)

        if (remaining == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remaining)
        }

        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }

        parcel.writeString(expiredAt)

        val unlimited = isUnlimited
        if (unlimited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (unlimited) 1 else 0)
        }

        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimUsage> {
        override fun createFromParcel(parcel: Parcel): SimUsage {
            return SimUsage(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SimUsage?> {
            return arrayOfNulls(size)
        }
    }
}
