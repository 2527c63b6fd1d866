/*
 * Holds the display strings and the nested gateway, row type and card values of one payment detail
 * entry, and flattens them into a Parcel. writeToParcel emits the fields in declaration order, and
 * CREATOR reads them back in that same order. A field that is added or moved must therefore change
 * in both places.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.calralia.common.io.model.PaymentDetailRowType
import kotlinx.parcelize.parcelableCreator

data class PaymentDetailModel(
    var formattedPrice: String? = null,
    var title: String? = null,
    var date: String? = null,
    var imageUrl: String? = null,
    var gatewayModel: GatewayModel? = null,
    var paymentDetailRowType: PaymentDetailRowType? = null,
    var cardModel: CardModel? = null,
    var discountRate: String? = null
) : Parcelable {

    // Nullable objects are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedPrice)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(imageUrl)
        // Each nullable var is copied to a local so the null check can smart-cast it.
        val gateway = gatewayModel
        if (gateway == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // GatewayModel writes its own layout here, and parcelableCreator<GatewayModel>() finds
            // the creator that reads it back.
            gateway.writeToParcel(parcel, flags)
        }
        val rowType = paymentDetailRowType
        if (rowType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name. On reading, valueOf throws IllegalArgumentException
            // if no constant has that name. The !! holds because a set flag is always followed by
            // a name.
            parcel.writeString(rowType.name)
        }
        val card = cardModel
        if (card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            card.writeToParcel(parcel, flags)
        }
        parcel.writeString(discountRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetailModel> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailModel {
            return PaymentDetailModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<GatewayModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentDetailRowType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else CardModel.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
