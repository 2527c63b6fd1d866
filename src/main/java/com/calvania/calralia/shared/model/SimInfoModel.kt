/*
 * Pairs an optional Package with an optional Sim and writes both into a Parcel, pack first. Each
 * is preceded by an int presence flag: 1 followed by the nested record, or 0 alone.
 * createFromParcel reads the flag before calling the matching CREATOR.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class SimInfoModel(val pack: Package? = null, val sim: Sim? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: pack null and sim present write 0, then 1 followed by the Sim record. This
        // reads back as SimInfoModel(null, sim).
        if (pack != null) {
            out.writeInt(1)
            pack.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (sim == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sim.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SimInfoModel> = Creator()
    }

    class Creator : Parcelable.Creator<SimInfoModel> {
        override fun createFromParcel(parcel: Parcel): SimInfoModel {
            val pack: Package?
            if (parcel.readInt() == 0) {
                pack = null
            } else {
                pack = Package.CREATOR.createFromParcel(parcel)
            }

            val sim: Sim?
            if (parcel.readInt() == 0) {
                sim = null
            } else {
                sim = Sim.CREATOR.createFromParcel(parcel)
            }

            return SimInfoModel(pack, sim)
        }

        override fun newArray(size: Int): Array<SimInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
