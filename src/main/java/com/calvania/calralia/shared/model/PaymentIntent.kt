/*
 * Holds what is needed to start a payment (price, optional used Zenvedex amount, checkout id,
 * gateway and payment method) and flattens it into an Android Parcel. writeToParcel and the
 * CREATOR's createFromParcel must handle the fields in the same order. The nested payment method
 * is written and read in place by its own parcel code, between the gateway name and the trailing
 * force flag.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.calvania.calralia.shared.type.GatewayType

/**
 * isForcefullyCreateCheckout defaults to false but may be null, and the parcel format keeps the
 * null, false and true cases apart.
 */
data class PaymentIntent(
        var price: Float,
        var usedZenvedex: Float? = null,
        var checkoutId: Int,
        var gateway: GatewayType,
        var paymentMethod: InternalCheckoutPaymentMethodModel,
        var isForcefullyCreateCheckout: Boolean? = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntent> =
                object : Parcelable.Creator<PaymentIntent> {
                    override fun createFromParcel(source: Parcel): PaymentIntent {
                        // Arguments follow writeToParcel's order, and a flag int of 0 yields null
                        // without reading a value. For example, a null usedZenvedex consumes one
                        // int, so the next readInt is checkoutId.
                        return PaymentIntent(
                                source.readFloat(),
                                if (source.readInt() == 0) null else source.readFloat(),
                                source.readInt(),
                                GatewayType.valueOf(source.readString()!!),
                                InternalCheckoutPaymentMethodModel.CREATOR.createFromParcel(source),
                                if (source.readInt() == 0) null else source.readInt() != 0,
                        )
                    }

                    override fun newArray(size: Int): Array<PaymentIntent?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(price)
        usedZenvedex.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        dest.writeInt(checkoutId)
        // The gateway travels as its name, which createFromParcel turns back into a GatewayType
        // with valueOf.
        dest.writeString(gateway.name)
        // The payment method writes into the same parcel with no length prefix. Its CREATOR must
        // consume exactly what it writes, or the force flag read after it will not line up.
        paymentMethod.writeToParcel(dest, flags)
        isForcefullyCreateCheckout.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The Boolean becomes a second int, so true writes 1,1 and false writes 1,0,
                // against a lone 0 for null.
                dest.writeInt(if (it) 1 else 0)
            }
        }
    }
}
