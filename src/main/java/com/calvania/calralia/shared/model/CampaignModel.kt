package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.displayMoney

/**
 * The campaign behind an applied code: its type is a CampaignType value, percent the discount
 * rate and maxDiscount the cap, as the backend's decimal string.
 */
data class CampaignModel(
    @SerializedName("type") val type: String?,
    @SerializedName("percent") val percent: String?,
    @SerializedName("max_discount") val maxDiscount: String?,
    @SerializedName("card_brands") val cardBrands: List<String>?
) : Parcelable {
    // The cap as money, or null when there is none or it is not a number.
    fun formatMaxDiscount(): String? = maxDiscount?.toFloatOrNull()?.displayMoney(false)

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(percent)
        writeString(maxDiscount)
        writeStringList(cardBrands)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignModel> = object : Parcelable.Creator<CampaignModel> {
            override fun createFromParcel(source: Parcel): CampaignModel = CampaignModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<CampaignModel?> = arrayOfNulls(size)
        }
    }
}
