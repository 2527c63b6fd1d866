/*
 * Wraps one optional coupon code that can be written to and restored from a Parcel. Both
 * directions handle only that single nullable string.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Coupon(
	@SerializedName("code") val code: String? = null,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(code)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<Coupon> {
		override fun createFromParcel(parcel: Parcel) = Coupon(parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<Coupon?>(size)
	}
}
