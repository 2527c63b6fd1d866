/*
 * Carries the outcome of a checkout launch across an Android Parcel: a success flag, an optional
 * Checkout, an optional Gateway list and two error strings. isSuccess is written as a bare 0 or 1
 * int with no presence flag. checkout and gatewayList each get a 0 or 1 presence int first.
 * createFromParcel must read everything in exactly that order.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class SecureCheckoutLaunchresponse(
    val isSuccess: Boolean = false,
    val checkout: Checkout? = null,
    val gatewayList: List<Gateway>? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSuccess) 1 else 0)
        if (checkout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            checkout.writeToParcel(out, flags)
        }
        if (gatewayList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two gateways produce the ints 1 and 2 followed by the two Gateway records.
            // An empty list gives 1 and 0 and is restored as an empty list, not null.
            out.writeInt(gatewayList.size)
            for (gateway in gatewayList) {
                gateway.writeToParcel(out, flags)
            }

        }
        // writeString accepts null, so the error strings need no presence flag; readString returns
        // null for them.
        out.writeString(errorCode)
        out.writeString(errorMessage)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SecureCheckoutLaunchresponse> = Creator()
    }

    class Creator : Parcelable.Creator<SecureCheckoutLaunchresponse> {
        override fun createFromParcel(parcel: Parcel): SecureCheckoutLaunchresponse {
            val isSuccess = parcel.readInt() != 0
            val checkout: Checkout?
            if (parcel.readInt() == 0) {
                checkout = null
            } else {
                checkout = Checkout.CREATOR.createFromParcel(parcel)
            }
            val gatewayList: ArrayList<Gateway>?
            if (parcel.readInt() == 0) {
                gatewayList = null
            } else {
                val n: Int = parcel.readInt()
                gatewayList = ArrayList<Gateway>(n)
                var index: Int = 0
                while (index < n) {
                    gatewayList.add(Gateway.CREATOR.createFromParcel(parcel))
                    ++index
                }
            }

            val errorCode: String? = parcel.readString()
            val errorMessage: String? = parcel.readString()
            return SecureCheckoutLaunchresponse(isSuccess, checkout, gatewayList, errorCode, errorMessage)
        }

        override fun newArray(size: Int): Array<SecureCheckoutLaunchresponse?> {
            return arrayOfNulls(size)
        }
    }
}
