/*
 * Holds an item that Gson deserializes, made Parcelable with the same flag-then-value scheme as
 * GardaTix. writeToParcel writes fields in constructor order, with operator and usage each
 * preceded by a presence int before their own parcel data. Creator.createFromParcel must read them
 * in that same order. The helpers at the bottom are private top-level functions, so they are
 * visible only in this file and do not clash with the same-named ones in GardaTix.kt.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("iccid") val iccid: String?,
    @SerializedName("msisdn") val msisdn: String?,
    @SerializedName("label") var label: String?,
    @SerializedName("is_archived") var isArchived: Boolean?,
    @SerializedName("operator") var operator: Operator?,
    @SerializedName("has_notification_support") var hasNotificationSupport: Boolean?,
    var usage: SimUsage?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeIntNullable(id)
        out.writeString(iccid)
        out.writeString(msisdn)
        out.writeString(label)
        out.writeBooleanNullable(isArchived)
        val operator = this.operator
        if (operator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            operator.writeToParcel(out, flags)
        }
        out.writeBooleanNullable(hasNotificationSupport)
        // Uses the same local copy and presence flag as operator, so a null usage costs one int.
        val usage = this.usage
        if (usage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            usage.writeToParcel(out, flags)
        }
    }

    /**
     * Reads fields in writeToParcel order. The != 0 test on usage's flag is equivalent to the == 0
     * test used for operator.
     */
    class Creator : Parcelable.Creator<SimItem> {
        override fun createFromParcel(parcel: Parcel) = SimItem(
            parcel.readIntNullable(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readBooleanNullable(),
            if (parcel.readInt() == 0) null else Operator.CREATOR.createFromParcel(parcel),
            parcel.readBooleanNullable(),
            if (parcel.readInt() != 0) SimUsage.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int): Array<SimItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field through which the framework finds the Creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SimItem> = Creator()
    }
}

// Nullable values are written as a presence flag (0/1) followed by the value.
private fun Parcel.writeIntNullable(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeBooleanNullable(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

private fun Parcel.readIntNullable(): Int? = if (readInt() == 0) null else readInt()

/**
 * Mirrors writeBooleanNullable: [0] gives null, [1, 0] gives false, and [1, 1] gives true.
 */
private fun Parcel.readBooleanNullable(): Boolean? = if (readInt() == 0) null else readInt() != 0
