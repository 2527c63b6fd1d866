/*
 * Bundles the parts of one order's details so the whole set can move through an Android Parcel:
 * order information, SIM data, payments, invoice link, rankings and final price. Every property
 * defaults to null, so callers may fill in only some parts. Each nested value is written by its
 * own writeToParcel and read back through its type's CREATOR. Each nested type must therefore keep
 * its own reads and writes in step.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailModel(

    val orderInformationModel: OrderInformationModel? = null,
    val simInfoModel: SimInfoModel? = null,
    val paymentDetailList: List<PaymentDetailModel>? = null,
    val invoiceUrl: String? = null,
    val zenvedex: Zenvedex? = null,
    val simItem: SimItem? = null,
    val ranking: Ranking? = null,
    val promotedRanking: Ranking? = null,
    val finalPrice: Float? = null

) : Parcelable {
    // Each nullable non-string value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else OrderInformationModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimInfoModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The list is sized to the written count. With flag 1 and count 3, three
            // PaymentDetailModel records are read one after another before the invoice URL string.
            val size = parcel.readInt()
            val list = ArrayList<PaymentDetailModel>(size)
            for (i in 0 until size) {
                list.add(PaymentDetailModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else Zenvedex.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Ranking.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Ranking.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    /**
     * Writes must stay in the same order as the constructor reads: order info, sim info, payments,
     * invoice URL, zenvedex, sim item, ranking, promoted ranking, price. Both rankings share one
     * type, so swapping them would still read without error but land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (orderInformationModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderInformationModel.writeToParcel(parcel, flags)
        }
        if (simInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            simInfoModel.writeToParcel(parcel, flags)
        }
        // An empty payment list still writes flag 1 and count 0, so it reads back as an empty list
        // rather than null.
        if (paymentDetailList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentDetailList.size)
            for (model in paymentDetailList) {
                model.writeToParcel(parcel, flags)
            }
        }
        // The invoice URL has no presence flag because writeString itself records null, and
        // readString returns null for it.
        parcel.writeString(invoiceUrl)
        if (zenvedex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zenvedex.writeToParcel(parcel, flags)
        }
        if (simItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            simItem.writeToParcel(parcel, flags)
        }
        if (ranking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ranking.writeToParcel(parcel, flags)
        }
        if (promotedRanking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotedRanking.writeToParcel(parcel, flags)
        }
        // The flag keeps a missing price separate from 0.0f. Null writes only 0, while 0.0f writes
        // 1 and then the float.
        if (finalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(finalPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static entry point the platform uses to rebuild OrderDetailModel objects, and
     * arrays of them, from a Parcel. newArray returns slots that are all null.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetailModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailModel {
            return OrderDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
