/*
 * Models an order as decoded by Gson, whose SerializedName keys map the JSON fields, and makes it
 * parcelable with the same scheme of presence markers followed by values. It also derives display
 * strings: a reformatted creation date, a money string for the price, and a translation key chosen
 * by package type.
 */
package com.calvania.calralia.shared.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.type.PackageType
import com.calvania.calralia.util.displayMoney
import app.util.LanguageCodeHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class OrderModel(
    @SerializedName("id") val id: Int? = null,

    @SerializedName("code") val code: String? = null,

    @SerializedName("state") val state: String? = null,

    @SerializedName("price") val price: Float? = null,

    @SerializedName("used_zenvedex") val usedZenvedex: Float? = null,

    @SerializedName("discount") val discount: Float? = null,

    @SerializedName("invoice_url") val invoiceUrl: String? = null,

    @SerializedName("created_at") val createdAt: String? = null,

    @SerializedName("updated_at") val updatedAt: String? = null,

    @SerializedName("campaign") val campaign: CampaignModel? = null,

    @SerializedName("package") val pack: Package? = null,

    @SerializedName("gateway") val gateway: GatewayModel? = null
) : Parcelable {

    /**
     * Mirrors writeToParcel field by field. Reading one field out of order would shift every later
     * read onto the wrong bytes. GatewayModel's creator comes from kotlinx.parcelize's
     * parcelableCreator rather than a CREATOR field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CampaignModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Package.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcelableCreator<GatewayModel>().createFromParcel(parcel) else null
    )

    /**
     * Each nullable number or nested object gets an int marker first (0 absent, 1 present).
     * Strings are written directly, since Parcel strings can already be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.id)
        }

        parcel.writeString(this.code)
        parcel.writeString(this.state)

        if (this.price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.price)
        }

        if (this.usedZenvedex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.usedZenvedex)
        }

        if (this.discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.discount)
        }

        parcel.writeString(this.invoiceUrl)
        parcel.writeString(this.createdAt)
        parcel.writeString(this.updatedAt)

        if (this.campaign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campaign.writeToParcel(parcel, flags)
        }
        if (this.pack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pack.writeToParcel(parcel, flags)
        }
        // Written through the gateway's own writeToParcel and read back with parcelableCreator, so
        // both sides must agree on GatewayModel's layout.
        if (this.gateway == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gateway.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderModel> {
            override fun createFromParcel(parcel: Parcel) = OrderModel(parcel)
            override fun newArray(size: Int): Array<OrderModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Parses createdAt as "yyyy-MM-dd HH:mm" and reformats it, e.g. "2021-03-05 14:07" becomes "05
     * Mar 2021, 14:07" in an English locale; the month name follows LanguageCodeHelper().identifier.
     */
    @SuppressLint("SimpleDateFormat")
    fun getFormattedDate(): String {
        // A differently shaped createdAt makes parse fail with an exception rather than return a
        // fallback; a missing one gives an empty string.
        val unFormattedDate =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(LanguageCodeHelper().identifier)).parse(createdAt ?: return "")
        // The MMM pattern gives an abbreviated month name in the chosen locale, and the quoted
        // comma appears literally after the year.
        val formattedDate =
            SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(LanguageCodeHelper().identifier))
                .format(unFormattedDate)
        // Turns "05-Mar-2021, 14:07" into "05 Mar 2021, 14:07". Any dash inside a localized month
        // name is also replaced.
        return formattedDate.replace("-", " ")
    }

    /**
     * A missing price gives an empty string; otherwise formatting is left to displayMoney, called
     * with false.
     */
    fun getFormattedPrice(): String {
        return if (price != null) {
            return price.displayMoney(false)
        } else {
            ""
        }
    }

    /**
     * Returns null when there is no package or its type matches neither SIM nor TOPUP, so callers
     * must handle a missing key.
     */
    fun getTypeTranslationKeyByTypeEnum(): String? {
        val pack = pack ?: return null
        return when (pack.type) {
            PackageType.SIM.type -> "scenes.orders.esim"
            PackageType.TOPUP.type -> "scenes.orders.topup"
            else -> null
        }
    }
}
