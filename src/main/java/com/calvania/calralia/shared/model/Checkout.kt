/*
 * Describes one checkout as parsed by Gson from JSON, with its amounts, timestamps and nested
 * campaign, coupon, referrer, package, SIM, gateway and card objects, and carries it between
 * Android components as a Parcelable. Formatting getters turn the nullable Float amounts into
 * display strings, falling back to an empty string when an amount is missing. writeToParcel and
 * CREATOR.createFromParcel share one field order and one 0/1 presence flag per nullable number or
 * nested object, so the two must change together. The extension toPaymentDetailsList turns the
 * amounts into the ordered rows of a payment summary.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.calralia.common.io.model.PaymentDetailRowType
import com.calvania.calralia.shared.type.CampaignType
import com.calvania.calralia.util.displayMoney
import kotlinx.parcelize.parcelableCreator

data class Checkout(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("price")
    val price: Float? = null,
    @SerializedName("used_zenvedex")
    val usedZenvedex: Float? = null,
    @SerializedName("discount")
    val discount: Float? = null,
    @SerializedName("total")
    val total: Float? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updateAt: String? = null,
    @SerializedName("campaign")
    val campaign: CampaignModel? = null,
    @SerializedName("coupon")
    val coupon: Coupon? = null,
    @SerializedName("referrer")
    val referrer: Referrer? = null,
    @SerializedName("package")
    val pack: Package? = null,
    @SerializedName("sim")
    val sim: Sim? = null,
    @SerializedName("reward_zenvedex")
    val rewardZenvedex: Float? = null,
    @SerializedName("gateway")
    val gateway: GatewayModel? = null,
    @SerializedName("card")
    val card: CardModel? = null
) : Parcelable {

    /**
     * Formats total, not price; toPaymentDetailsList uses it for the TOTAL_PRICE row.
     */
    val formattedPrice
        get() = total?.displayMoney(false) ?: ""

    /**
     * Formats price, which toPaymentDetailsList shows in the FINAL_PRICE row.
     */
    val formattedFinalPrice
        get() = price?.displayMoney(false) ?: ""

    val formattedUsedZenvedex
        get() = usedZenvedex?.displayMoney(false) ?: ""

    /**
     * Same amount as formattedUsedZenvedex but formatted with displayMoney(true).
     */
    val formattedUsedZenvedexAlt
        get() = usedZenvedex?.displayMoney(true) ?: ""

    val formattedDiscountPrice
        get() = discount?.displayMoney(false) ?: ""

    /**
     * Unlike formattedFinalPrice, a null price is formatted as 0f instead of giving an empty
     * string, so this always returns displayMoney output.
     */
    fun displayPrice() = (price ?: 0f).displayMoney(false)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the exact order that createFromParcel reads. Each nullable Int or Float
     * gets a 0/1 flag before its value because Parcel has no null for primitives. The two strings
     * rely on writeString handling null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        if (usedZenvedex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(usedZenvedex)
        }
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(discount)
        }
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(total)
        }
        out.writeString(createdAt)
        out.writeString(updateAt)
        // Nested objects write their own fields inline after the flag, so the reader must call the
        // matching CREATOR at this same position.
        if (campaign == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            campaign.writeToParcel(out, flags)
        }
        if (coupon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            coupon.writeToParcel(out, flags)
        }

        if (referrer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            referrer.writeToParcel(out, flags)
        }

        if (pack == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pack.writeToParcel(out, flags)
        }
        if (sim == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sim.writeToParcel(out, flags)
        }
        if (rewardZenvedex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(rewardZenvedex)
        }
        if (gateway == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gateway.writeToParcel(out, flags)
        }
        if (card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                // Each flag read decides whether the next read is a value or the following field's
                // flag. For example, a null price writes only 0, so the next readInt is already
                // the usedZenvedex flag. GatewayModel is read through parcelableCreator instead of
                // a CREATOR field.
                return Checkout(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) CampaignModel.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Coupon.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Referrer.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Package.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Sim.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcelableCreator<GatewayModel>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) CardModel.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Checkout?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Rows come out in a fixed order: total first, then discount, zenvedex and final price; the final
 * row is added only when an adjustment row exists.
 */
fun Checkout.toPaymentDetailsList(): MutableList<PaymentDetailModel> {
    // Example: total 100 and discount 10 on a DISCOUNT campaign, with no zenvedex, give
    // TOTAL_PRICE, DISCOUNT_CODE and FINAL_PRICE. With discount 0 and no zenvedex, only the
    // TOTAL_PRICE row is returned.
    val paymentDetailsList = mutableListOf<PaymentDetailModel>()

    val total = PaymentDetailModel()
    total.paymentDetailRowType = PaymentDetailRowType.TOTAL_PRICE
    total.formattedPrice = formattedPrice

    paymentDetailsList.add(total)

    // A positive discount adds a row only when the campaign type matches REFERRAL or DISCOUNT. A
    // null campaign or any other type adds nothing, and the discount alone then does not trigger
    // the final row.
    if ((discount?.toFloat() ?: 0f) > 0) {
        when (campaign?.type) {
            CampaignType.REFERRAL.type -> {
                val referralCodeDiscount = PaymentDetailModel()
                with(referralCodeDiscount) {
                    paymentDetailRowType = PaymentDetailRowType.REFERRAL_CODE
                    formattedPrice = formattedDiscountPrice
                }

                paymentDetailsList.add(referralCodeDiscount)
            }

            CampaignType.DISCOUNT.type -> {
                val discountCodeDiscount = PaymentDetailModel()
                with(discountCodeDiscount) {
                    paymentDetailRowType = PaymentDetailRowType.DISCOUNT_CODE
                    formattedPrice = formattedDiscountPrice
                    // Only the discount-code row carries the campaign percent; the referral row
                    // leaves discountRate unset.
                    discountRate = campaign?.percent
                }

                paymentDetailsList.add(discountCodeDiscount)
            }
        }
    }

    // Zenvedex row appears only for a positive amount; a null amount is treated as zero.
    if ((usedZenvedex?.toFloat() ?: 0f) > 0f) {
        val zenvedex = PaymentDetailModel()
        with(zenvedex) {
            paymentDetailRowType = PaymentDetailRowType.USED_ZENVEDEX
            formattedPrice = formattedUsedZenvedex
        }

        paymentDetailsList.add(zenvedex)
    }

    // The final price row is only shown when at least one adjustment row was added
    if (paymentDetailsList.size > 1) {
        // The size check works because the total row is always added first, so any further row is
        // an adjustment.
        val finish = PaymentDetailModel()
        with(finish) {
            paymentDetailRowType = PaymentDetailRowType.FINAL_PRICE
            formattedPrice = formattedFinalPrice
        }

        paymentDetailsList.add(finish)
    }

    // The list is newly built on each call, so callers may modify it without affecting the
    // Checkout.
    return paymentDetailsList
}
