/*
 * Holds one order's details as Gson maps them from the JSON keys in @SerializedName, and carries
 * them between Android components through a hand-written Parcel layout. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable number, boolean
 * or nested object is preceded by an int flag: 0 means null and 1 means a value follows. Strings
 * are written bare. Display helpers format amounts with displayMoney, reformat createdAt and map
 * state to a translation key.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.type.OrderType
import com.calvania.calralia.util.displayMoney
import app.util.LanguageCodeHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so callers may pass any subset. createFromParcel
 * passes all twenty-one positionally, so reordering these parameters breaks unparcelling.
 */
data class OrderDetailResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("price")
    val price: Float? = null,
    @SerializedName("used_zenvedex")
    val usedZenvedex: Float? = null,
    @SerializedName("discount")
    val discount: Float? = null,
    @SerializedName("total")
    val total: Float? = null,
    @SerializedName("invoice_url")
    val invoiceUrl: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("campaign")
    val campaign: CampaignModel? = null,
    @SerializedName("package")
    val pack: Package? = null,
    @SerializedName("sim")
    val sim: Sim? = null,
    @SerializedName("zenvedex")
    val zenvedex: Zenvedex? = null,
    @SerializedName("gateway")
    val gateway: GatewayModel? = null,
    @SerializedName("card")
    val card: CardModel? = null,
    @SerializedName("coupon")
    val coupon: Coupon? = null,
    @SerializedName("is_first_order")
    val isFirstOrder:Boolean? = false,
    @SerializedName("referrer")
    val referrer: Referrer? = null,
    @SerializedName("ranking")
    val ranking: Ranking? = null,
    @SerializedName("promoted_ranking")
    val promotedRanking: Ranking? = null
) : Parcelable {
    /**
     * Returns formatted createdAt from server response. (e.g. "2018-05-02 16:37:04" -> "02 May 2018, 16:37")
     */
    val formattedDate: String
        get() {
            // The output pattern puts "-" between day, month and year so the final replace can
            // turn them into spaces, e.g. "02-May-2018, 16:37" becomes "02 May 2018, 16:37". The
            // month name follows LanguageCodeHelper().identifier.
            val outputDateFormatter = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(LanguageCodeHelper().identifier))
            // The input pattern stops at minutes, and parse(String) ignores trailing text. So in
            // "2018-05-02 16:37:04" the ":04" is dropped rather than rejected.
            val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(LanguageCodeHelper().identifier))

            // A createdAt that does not match the input pattern makes parse throw a
            // ParseException; a missing one gives an empty string.
            return outputDateFormatter.format(inputDateFormatter.parse(createdAt ?: return "")).replace("-", " ")
        }
    /**
     * formattedPrice shows total, while formattedFinalPrice further down shows price. A null
     * amount yields an empty string rather than a zero amount.
     */
    val formattedPrice: String get() = if (total != null) total.toFloat().displayMoney(false) else ""
    val formattedDiscountPrice: String get() = if (discount != null) discount.toFloat().displayMoney(false) else ""
    val formattedUsedZenvedex: String get() = if (usedZenvedex != null) usedZenvedex.toFloat().displayMoney(false) else ""
    val formattedFinalPrice:String get() = if ( price != null) price.toFloat().displayMoney(false) else ""

    /**
     * Compares state with each OrderType's type string. A state that matches none of the six, such
     * as a new server value, returns null rather than the UNKNOWN key, so callers need their own
     * fallback.
     */
    fun getOrderTypeTranslationKeyByTypeEnum(): String? =
        when (state) {
            OrderType.COMPLETED.type -> "scenes.orders.detail.order-status-completed"
            OrderType.FAILED.type -> "scenes.orders.detail.order-status-failed"
            OrderType.PAID.type -> "scenes.orders.detail.order-status-paid"
            OrderType.REFUNDED.type -> "scenes.orders.detail.order-status-refunded"
            OrderType.WAITING.type -> "scenes.orders.detail.order-status-waiting"
            OrderType.UNKNOWN.type -> "scenes.orders.detail.order-status-unknown"
            else -> null
        }

    /**
     * Rebuilds an instance from the byte layout that writeToParcel produces, reading values
     * strictly in the order they were written.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): OrderDetailResponse {
            // Each flagged field reads its int flag first and reads the value only when the flag
            // is nonzero. For example, id 7 was written as 1, 7 and is read back as 7. A null id
            // was written as just 0, so the next read moves straight on to code. Nested types use
            // their own creators, and gateway goes through parcelize's parcelableCreator, so their
            // formats must match too.
            return OrderDetailResponse(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { CampaignModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Package.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Sim.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Zenvedex.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<GatewayModel>().createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { CardModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Coupon.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() !=0 },
                parcel.readInt().takeIf { it != 0 }?.let { Referrer.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Ranking.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Ranking.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * Supplies an empty, null-filled array of the requested size, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<OrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read at the same position in createFromParcel, or every later
     * read lands on the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // Strings get no flag because Parcel.writeString encodes null itself, and readString
        // returns it as null.
        out.writeString(code)
        out.writeString(state)
        if (price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        if (usedZenvedex == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(usedZenvedex)
        }
        if (discount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(discount)
        }
        if (total == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(total)
        }
        out.writeString(invoiceUrl)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        // A nested object serialises itself immediately after its flag. Its bytes therefore sit
        // inline, and the next field's flag follows them.
        if (campaign == null) out.writeInt(0) else {
            out.writeInt(1)
            campaign.writeToParcel(out, flags)
        }
        if (pack == null) out.writeInt(0) else {
            out.writeInt(1)
            pack.writeToParcel(out, flags)
        }
        if (sim == null) out.writeInt(0) else {
            out.writeInt(1)
            sim.writeToParcel(out, flags)
        }
        if (zenvedex == null) out.writeInt(0) else {
            out.writeInt(1)
            zenvedex.writeToParcel(out, flags)
        }
        if (gateway == null) out.writeInt(0) else {
            out.writeInt(1)
            gateway.writeToParcel(out, flags)
        }
        if (card == null) out.writeInt(0) else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }
        if (coupon == null) out.writeInt(0) else {
            out.writeInt(1)
            coupon.writeToParcel(out, flags)
        }
        // The boolean costs two ints. True is written as 1, 1 and false as 1, 0, while null is
        // written as a single 0. createFromParcel turns the second int back with != 0.
        if (isFirstOrder == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isFirstOrder) 1 else 0)
        }
        if (referrer == null) out.writeInt(0) else {
            out.writeInt(1)
            referrer.writeToParcel(out, flags)
        }
        // ranking and promotedRanking share the Ranking type, so only this write order tells them
        // apart when they are read back.
        if (ranking == null) out.writeInt(0) else {
            out.writeInt(1)
            ranking.writeToParcel(out, flags)
        }
        if (promotedRanking == null) out.writeInt(0) else {
            out.writeInt(1)
            promotedRanking.writeToParcel(out, flags)
        }
    }
}
