/*
 * Holds optional package and sim ids for a checkout request and parcels each one as a presence
 * flag followed by the value. For example, packageId 5 and a null simId write 1, 5, 0.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateCheckoutRequest(@SerializedName("package_id") var packageId: Int? = null,
								 @SerializedName("sim_id") var simId: Int? = null) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		packageId?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		simId?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<CreateCheckoutRequest> {
		override fun createFromParcel(parcel: Parcel): CreateCheckoutRequest {
			// The two reads test the flag in opposite forms, but both read a value only when the
			// flag is nonzero.
			val packageId = if (parcel.readInt() == 0) null else parcel.readInt()
			val simId = if (parcel.readInt() != 0) parcel.readInt() else null
			return CreateCheckoutRequest(packageId, simId)
		}

		override fun newArray(size: Int) = arrayOfNulls<CreateCheckoutRequest?>(size)
	}
}
