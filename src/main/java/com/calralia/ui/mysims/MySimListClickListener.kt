/*
 * Click contract for sim list items plus view id constants; position is required, while sim data
 * and the filter flag are optional.
 */
package com.calralia.ui.mysims

interface MySimListClickListener {
    fun onItemClick(position: Int, simUiData: SimUiData? = null, filterOption: Boolean = false)

    companion object {
        const val DETAILS_VIEW_ID = 3338
        const val TOPUP_VIEW_ID = 3339
        const val COUNTRY_DETAILS_ID = 3340
        const val REFERRAL_BANNER_ID = 3343
        const val KYC_VERIFICATION_ID = 3344
    }
}
