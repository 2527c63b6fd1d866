/*
 * Carries one record's JSON fields, mapped by Gson through the SerializedName keys, and flattens
 * it into an Android Parcel and back. writeToParcel and Creator.createFromParcel must stay in
 * lockstep. Each nullable scalar or list is preceded by an int flag, 0 for null and 1 for present.
 * Booleans travel as 0 or 1 ints, and nested Packages and Operator records write themselves and
 * are read back through their own CREATOR. Adding, removing or reordering a field means changing
 * both methods the same way, or every later read is shifted.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BriveDex (

    @SerializedName("id") val id : Int?,
    @SerializedName("iccid") val iccid : String?,
    @SerializedName("label") val label : String?,
    @SerializedName("is_archived") var isArchived : Boolean?,
    @SerializedName("packages") var packages : List<Packages>?,
    @SerializedName("operator") var operator : Operator,
    @SerializedName("has_notification_support") var hasNotificationSupport : Boolean?
    ):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: id 7, isArchived false and packages null produce the ints 1 and 7, then the two
     * strings, then 1 and 0, then a lone 0, before the operator record.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id.toInt())
        }
        out.writeString(iccid)
        out.writeString(label)

        if (isArchived == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isArchived!!) 1 else 0)
        }
        if (packages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(packages!!.size)
            for (packageItem: Packages in packages!!) {
                packageItem.writeToParcel(out, flags)
            }
        }

        // operator is non-null, so it gets no presence flag and is read back unconditionally.
        operator.writeToParcel(out, flags)

        if (hasNotificationSupport == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasNotificationSupport!!) 1 else 0)
        }
    }

    companion object {
        /**
         * JvmField makes this a real static field, which Parcelable unmarshalling looks up by the
         * name CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<BriveDex> = Creator()
    }

    class Creator : Parcelable.Creator<BriveDex> {
        override fun createFromParcel(parcel: Parcel): BriveDex {
            val id: Int?
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readInt()
            }

            val iccid: String? = parcel.readString()
            val label: String? = parcel.readString()

            val isArchived: Boolean?
            if (parcel.readInt() == 0) {
                isArchived = null
            } else {
                isArchived = parcel.readInt() != 0
            }

            val packages: ArrayList<Packages>?
            if (parcel.readInt() == 0) {
                packages = null
            } else {
                // n is the count written before the items; the list is sized to it up front and
                // filled with exactly n Packages reads.
                val n: Int = parcel.readInt()
                packages = ArrayList<Packages>(n)
                var index: Int = 0
                while (index < n) {
                    packages.add(Packages.CREATOR.createFromParcel(parcel))
                    ++index
                }
            }

            val operator: Operator = Operator.CREATOR.createFromParcel(parcel)

            val hasNotificationSupport: Boolean?
            if (parcel.readInt() == 0) {
                hasNotificationSupport = null
            } else {
                hasNotificationSupport = parcel.readInt() != 0
            }

            return BriveDex(id, iccid, label, isArchived, packages, operator, hasNotificationSupport)
        }

        override fun newArray(size: Int): Array<BriveDex?> {
            return arrayOfNulls(size)
        }
    }
}
