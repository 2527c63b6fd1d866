/*
 * Holds the chosen deletion reason id and an optional message, and parcels them with a presence
 * flag before the nullable id. A null reasonId writes only 0, then the message.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeleteUserAccountRequest(
	@SerializedName("reason_id") var reasonId: Int?,
	@SerializedName("message") var message: String?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		reasonId?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(message)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DeleteUserAccountRequest> {
		/**
		 * Reads the flag first, then the id only if the flag is nonzero, then the message. This
		 * keeps the order used by writeToParcel.
		 */
		override fun createFromParcel(parcel: Parcel): DeleteUserAccountRequest {
			return DeleteUserAccountRequest(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DeleteUserAccountRequest?> {
			return arrayOfNulls(size)
		}
	}
}
