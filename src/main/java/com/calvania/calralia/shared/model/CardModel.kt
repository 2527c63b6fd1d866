/*
 * Holds one saved card as parsed from JSON by Gson through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay mirror images: the id goes first behind a presence flag, then the six strings in
 * declaration order.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("exp_month")
    val expMonth: String? = null,
    @SerializedName("exp_year")
    val expYear: String? = null,
    @SerializedName("last4")
    val last4: String? = null,
    @SerializedName("card_id")
    val cardId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // An Int cannot be written as null, so a 0/1 flag comes first and the value follows only
        // when the flag is 1. The strings need no flag because writeString accepts null.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        out.writeString(brand)
        out.writeString(expMonth)
        out.writeString(expYear)
        out.writeString(last4)
        out.writeString(cardId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardModel> = object : Parcelable.Creator<CardModel> {
            override fun createFromParcel(parcel: Parcel): CardModel {
                // Reads in write order: a nonzero flag means an id Int follows; otherwise the next
                // read is already the name.
                return CardModel(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CardModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
