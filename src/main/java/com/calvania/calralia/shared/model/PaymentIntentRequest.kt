/*
 * Carries the fields of a payment intent request, with Gson names that map each property to its
 * snake_case JSON key, and also supports Parcel transport. Optional strings go through
 * writeString, which records null on its own. The optional Boolean and Float get an explicit
 * presence flag. The write and read sides list the nine fields in declaration order, so adding or
 * reordering a field means changing both.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentIntentRequest(
        @SerializedName("save_card")
        var saveCard: String? = null,
        @SerializedName("loyalty")
        var loyalty: String? = null,
        @SerializedName("channel")
        var channel: String,
        @SerializedName("price")
        var price: Float,
        @SerializedName("gateway_id")
        var gatewayId: Int,
        @SerializedName("is_agree_terms_privacy")
        var isAgreeTermsPrivacy: Boolean,
        @SerializedName("is_owner_esim_device")
        var isOwnerEsimDevice: Boolean,
        @SerializedName("is_forcefully_create_checkout")
        var isForcefullyCreateCheckout: Boolean? = null,
        @SerializedName("used_zenvedex")
        var usedZenvedex: Float? = null,
) : Parcelable {

    fun setShouldSaveCard(value: Boolean) {
        if (value) {
            saveCard = if (value) "save_card" else null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null for saveCard and loyalty itself, so they need no flag, and
        // readString gives null back for them.
        dest.writeString(saveCard)
        dest.writeString(loyalty)
        dest.writeString(channel)
        dest.writeFloat(price)
        dest.writeInt(gatewayId)
        // Non-null Booleans are plain ints, 1 for true and 0 for false, read back as != 0.
        dest.writeInt(if (isAgreeTermsPrivacy) 1 else 0)
        dest.writeInt(if (isOwnerEsimDevice) 1 else 0)
        // The flag comes before the Boolean int, so a true value writes 1 then 1, and null writes
        // only 0.
        isForcefullyCreateCheckout.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        // usedZenvedex is written last, after the force flag, matching the last constructor
        // argument read in createFromParcel.
        usedZenvedex.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentRequest> =
                object : Parcelable.Creator<PaymentIntentRequest> {
                    // The !! on the third readString holds because writeToParcel writes channel,
                    // which is never null.
                    override fun createFromParcel(source: Parcel): PaymentIntentRequest {
                        // Read order must mirror writeToParcel field for field. For example, a
                        // null usedZenvedex writes a single 0 and no float, so the reader must
                        // check the flag before reading the float.
                        return PaymentIntentRequest(
                                source.readString(),
                                source.readString(),
                                source.readString()!!,
                                source.readFloat(),
                                source.readInt(),
                                source.readInt() != 0,
                                source.readInt() != 0,
                                if (source.readInt() == 0) null else source.readInt() != 0,
                                if (source.readInt() == 0) null else source.readFloat(),
                        )
                    }

                    // newArray only allocates, and every element starts as null.
                    override fun newArray(size: Int): Array<PaymentIntentRequest?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
