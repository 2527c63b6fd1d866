/*
 * Models the app's content pages as a sealed set of fixed pages, each with a string id, plus a
 * Custom case that holds any other id. Only the id crosses a Parcel or any other string channel.
 * CREATOR and createCustomContent turn an id back into the matching singleton, so a round trip
 * gives back the same object.
 */
package com.calralia.customcontent.domain

import android.os.Parcel
import android.os.Parcelable

sealed class CustomContent(open val id: String) : Parcelable {

    /**
     * Only the id is written. createFromParcel depends on that single string being the whole
     * parcel payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both lookups below match these ids by string equality, so each id must stay unique or a
     * later branch can never be reached.
     */
    data object AboutCalralia : CustomContent("1")
    data object PrivacyPolicy : CustomContent("2")
    data object TermsConditions : CustomContent("3")
    data object SupportedEsimDevices : CustomContent("7")

    data object ReferralTermsConditions : CustomContent("23")

    data object LoyaltyTermsConditions : CustomContent("24")
    data object MastercardCampaignTermsAndConditions : CustomContent("mastercard-campaign-terms")

    /**
     * Catches every id not listed above. For example, "42" becomes Custom("42") in both lookups.
     */
    data class Custom(override val id: String) : CustomContent(id)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomContent> = object : Parcelable.Creator<CustomContent> {
            override fun createFromParcel(parcel: Parcel): CustomContent {
                // readString can return null. No known id is null, so null falls through to else
                // and becomes Custom with an empty id.
                val id = parcel.readString()
                return when (id) {
                    AboutCalralia.id -> AboutCalralia
                    PrivacyPolicy.id -> PrivacyPolicy
                    TermsConditions.id -> TermsConditions
                    ReferralTermsConditions.id -> ReferralTermsConditions
                    LoyaltyTermsConditions.id -> LoyaltyTermsConditions
                    MastercardCampaignTermsAndConditions.id -> MastercardCampaignTermsAndConditions
                    SupportedEsimDevices.id -> SupportedEsimDevices
                    else -> Custom(id ?: "")
                }
            }

            override fun newArray(size: Int): Array<CustomContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives the same mapping as createFromParcel for non-null ids. For example, "24" yields
         * LoyaltyTermsConditions and "mastercard-campaign-terms" yields
         * MastercardCampaignTermsAndConditions.
         */
        fun createCustomContent(id: String) : CustomContent{
            return when (id) {
                AboutCalralia.id -> AboutCalralia
                PrivacyPolicy.id -> PrivacyPolicy
                TermsConditions.id  -> TermsConditions
                MastercardCampaignTermsAndConditions.id -> MastercardCampaignTermsAndConditions
                ReferralTermsConditions.id -> ReferralTermsConditions
                LoyaltyTermsConditions.id -> LoyaltyTermsConditions
                SupportedEsimDevices.id -> SupportedEsimDevices
                else -> Custom(id)
            }
        }
    }
}
