/*
 * Maps the JSON "id" to orderId through Gson and lets the value travel in a Parcel. A null id
 * takes one int, the flag 0, and a set id takes the flag 1 followed by the id.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCompleteResponse(
    @SerializedName("id")
    var orderId: Int? = null
) : Parcelable {

    // A 0/1 presence flag precedes the order id
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // orderId is a var, so it is copied to a local for the null check to smart-cast it.
        val id = orderId
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCompleteResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentCompleteResponse {
            return PaymentCompleteResponse(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaymentCompleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
