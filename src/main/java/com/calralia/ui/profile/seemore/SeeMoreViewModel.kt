package com.calralia.ui.profile.seemore

import com.calralia.customcontent.CustomContent
import da.BaseViewModel
import g9.ErrorMessages
import g9.aboutCalraliaTitle
import g9.privacyPolicyTitle
import g9.termsConditionsTitle
import ii.SeeMoreItem
import ii.SeeMoreItemType
import tg.SeeMoreRepository

class SeeMoreViewModel(
    private val repository: SeeMoreRepository,
) : BaseViewModel() {

    /**
     * Built once at construction, so the titles are resolved then and not refreshed later.
     */
    private val items = listOf(
        SeeMoreItem(ErrorMessages.aboutCalraliaTitle(), SeeMoreItemType.ABOUT_CALRALIA),
        SeeMoreItem(ErrorMessages.privacyPolicyTitle(), SeeMoreItemType.PRIVACY_POLICY),
        SeeMoreItem(ErrorMessages.termsConditionsTitle(), SeeMoreItemType.TERMS_CONDITIONS),
    )

    fun getItems() = items

    fun onItemClicked(seeMoreItemType: SeeMoreItemType) {
        when (seeMoreItemType) {
            // About has no navigation target; clicking it does nothing.
            SeeMoreItemType.ABOUT_CALRALIA -> {
                /* no-op */
            }
            SeeMoreItemType.PRIVACY_POLICY -> {
                openPrivacyPolicy()
            }
            SeeMoreItemType.TERMS_CONDITIONS -> {
                openTermsConditions()
            }
        }
    }

    open fun openPrivacyPolicy() {
        navigate(CustomContentUrls.create(CustomContent.PrivacyPolicy))
    }

    open fun openTermsConditions() {
        navigate(CustomContentUrls.create(CustomContent.TermsConditions))
    }
}
