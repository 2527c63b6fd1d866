/*
 * Bundles a completion flag, an optional SIM item, message and label text, and per-action flags
 * for archive, unarchive, delete, rename and activation, and copies them through a Parcel.
 * Booleans are stored as ints 1 or 0. The reader rebuilds the object from constructor arguments in
 * the same sequence the writer used.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class SimResult(
    var isCompleted: Boolean = false,
    var sim: SimItem? = null,
    var message: String? = null,
    var label: String? = null,
    var isArchived: Boolean = false,
    var isUnarchived: Boolean = false,
    var isDeleted: Boolean = false,
    var isRenamed: Boolean = false,
    var simID: Int? = -1,
    var isActivated: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCompleted) 1 else 0)
        // Nullable values are preceded by a 0/1 presence flag
        val simItem = sim
        if (simItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            simItem.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(label)
        parcel.writeInt(if (isArchived) 1 else 0)
        parcel.writeInt(if (isUnarchived) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isRenamed) 1 else 0)
        val id = simID
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val activated = isActivated
        if (activated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (activated) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimResult> {
        override fun createFromParcel(parcel: Parcel): SimResult {
            return SimResult(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SimItem.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SimResult?> {
            return arrayOfNulls(size)
        }
    }
}
