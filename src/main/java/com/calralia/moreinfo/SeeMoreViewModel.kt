/*
 * Supplies the see-more screen with a fixed list of entries and a version label, and turns taps on
 * entries into navigation. A tap goes through onSeeMoreItemClick, which picks the action by
 * AboutOption. The privacy policy and terms entries both go to the web content destination, keyed
 * by the matching CustomContent.
 */
package com.calralia.moreinfo

import app.base.StateViewModel
import com.calralia.customcontent.domain.CustomContent
import app.localization.LocaleHolder
import app.localization.aboutTitle
import app.localization.getGlobalTermsConditionsLabel
import app.localization.getPrivacyPolicyLabel
import app.util.AppVersionInfo
import com.calralia.ui.profile.ProfileDirections

internal class SeeMoreViewModel(private val versionNameRetriever: AppVersionInfo) :
    StateViewModel() {
    /**
     * Titles are read from LocaleHolder once, when the view model is built, and kept as plain
     * strings.
     */
    private val seeMoreItems = listOf(
        SeeMoreItem(
            title = LocaleHolder.aboutTitle,
            seeMoreItemType = AboutOption.ABOUT_CALRALIA,
        ),
        SeeMoreItem(
            title = LocaleHolder.getPrivacyPolicyLabel(),
            seeMoreItemType = AboutOption.PRIVACY_POLICY,
        ),
        SeeMoreItem(
            title = LocaleHolder.getGlobalTermsConditionsLabel(),
            seeMoreItemType = AboutOption.TERMS_CONDITIONS,
        )
    )

    fun getSeeMoreItems() = seeMoreItems

    /**
     * For a version name of 2.3.1 this yields v2.3.1.
     */
    fun getVersionText() = "v${versionNameRetriever.getVersionName()}"

    fun onSeeMoreItemClick(seeMoreItemType: AboutOption) {
        when (seeMoreItemType) {
            AboutOption.PRIVACY_POLICY -> openPrivacyPolicy()
            AboutOption.TERMS_CONDITIONS -> openTermsConditions()
            AboutOption.ABOUT_CALRALIA -> Unit
        }
    }

    fun openPrivacyPolicy() = navigate(
        ProfileDirections.toWebContent(CustomContent.PrivacyPolicy),
    )

    fun openTermsConditions() = navigate(
        ProfileDirections.toWebContent(CustomContent.TermsConditions),
    )
}
