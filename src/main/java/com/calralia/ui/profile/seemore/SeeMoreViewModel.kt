/*
 * Builds a fixed list of three "see more" entries, each pairing a title from ErrorMessages with an
 * AboutOption, and turns taps on them into navigation. Privacy policy and terms taps call navigate
 * with a URL built by CustomContentUrls for the matching CustomContent, while about taps do
 * nothing.
 */
package com.calralia.ui.profile.seemore

import com.calralia.customcontent.CustomContent
import da.BaseViewModel
import g9.ErrorMessages
import g9.aboutCalraliaTitle
import g9.privacyPolicyTitle
import g9.termsConditionsTitle
import com.calralia.moreinfo.SeeMoreItem
import com.calralia.moreinfo.AboutOption
import tg.SeeMoreRepository

class SeeMoreViewModel(
    private val repository: SeeMoreRepository,
) : BaseViewModel() {

    /**
     * The list is built once per view model, so the titles are resolved when it is constructed.
     */
    private val items = listOf(
        SeeMoreItem(ErrorMessages.aboutCalraliaTitle(), AboutOption.ABOUT_CALRALIA),
        SeeMoreItem(ErrorMessages.privacyPolicyTitle(), AboutOption.PRIVACY_POLICY),
        SeeMoreItem(ErrorMessages.termsConditionsTitle(), AboutOption.TERMS_CONDITIONS),
    )

    fun getItems() = items

    fun onItemClicked(seeMoreItemType: AboutOption) {
        when (seeMoreItemType) {
            // About taps are ignored and nothing is navigated.
            AboutOption.ABOUT_CALRALIA -> {
                /* no-op */
            }
            AboutOption.PRIVACY_POLICY -> {
                openPrivacyPolicy()
            }
            AboutOption.TERMS_CONDITIONS -> {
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
