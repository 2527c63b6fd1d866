/*
 * Holds summary details of an order (code, state, creation time, optional coupon, first-order
 * flag, referrer) and lets them travel through an Android Parcel. writeToParcel writes every field
 * in a fixed order, putting an int presence marker before each nullable non-string value, and the
 * Parcel constructor reads them back in that same order. CREATOR is the static entry point Android
 * calls to rebuild instances.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class OrderInformationModel(
    val code: String? = null,
    val state: String? = null,
    val createdAt: String? = null,
    val coupon: Coupon? = null,
    val isFirstOrder: Boolean? = false,
    val referrer: Referrer? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, so a marker of 0 means no value follows:
     * for isFirstOrder, markers 1 then 0 give false, while a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) Referrer.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.code)
        parcel.writeString(this.state)
        parcel.writeString(this.createdAt)
        if (this.coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        // The marker keeps null apart from false, because the nullable Boolean has three states
        // that one int cannot carry.
        if (this.isFirstOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isFirstOrder) 1 else 0)
        }
        if (this.referrer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referrer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderInformationModel> {
            override fun createFromParcel(parcel: Parcel) = OrderInformationModel(parcel)
            override fun newArray(size: Int): Array<OrderInformationModel?> = arrayOfNulls(size)
        }
    }
}
