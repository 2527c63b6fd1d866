/*
 * Carries a coupon or discount result from JSON, including prices as strings, card brands, cap
 * status and an optional campaign, and makes it Parcelable. Writing and reading follow one fixed
 * field order. The Boolean and the nullable campaign are each encoded through an int written
 * before their data.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CouponResponse(
	val percent: Int,
	@SerializedName("card_brands")
	var cardBrands: ArrayList<String>? = null,
	@SerializedName("max_discount")
	var maxDiscount: String,
	val terms: String,
	val original: String,
	val discount: String,
	val price: String,
	@SerializedName("is_discount_cap_exceed")
	val isDiscountCapExceed: Boolean,
	@SerializedName("cuopun_code")
	var cuopunCode: String = "",
	@SerializedName("id")
	var campaignId: Int,
	@SerializedName("title")
	var campaignName: String,
	@SerializedName("campaign")
	var campaign: CampaignModel?,
	@SerializedName("type")
	var type: String
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeInt(percent)
		writeStringList(cardBrands)
		writeString(maxDiscount)
		writeString(terms)
		writeString(original)
		writeString(discount)
		writeString(price)
		// Parcel has no Boolean writer here, so the flag is stored as 1 or 0 and read back as
		// nonzero.
		writeInt(if (isDiscountCapExceed) 1 else 0)
		writeString(cuopunCode)
		writeInt(campaignId)
		writeString(campaignName)
		// The marker tells createFromParcel whether CampaignModel data follows before the type
		// string.
		campaign?.let {
			writeInt(1)
			it.writeToParcel(this, flags)
		} ?: run {
			writeInt(0)
		}
		writeString(type)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<CouponResponse> {
		/**
		 * Constructor arguments are read positionally in the same order as writeToParcel.
		 * Reordering either side shifts every later field.
		 */
		override fun createFromParcel(parcel: Parcel) = CouponResponse(
			parcel.readInt(),
			parcel.createStringArrayList(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt() != 0,
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readString()!!,
			if (parcel.readInt() != 0) CampaignModel.CREATOR.createFromParcel(parcel) else null,
			parcel.readString()!!
		)

		override fun newArray(size: Int) = arrayOfNulls<CouponResponse?>(size)
	}
}
