package com.calralia.moreinfo

import app.base.StateViewModel
import com.calralia.customcontent.domain.CustomContent
import app.localization.LocaleHolder
import app.localization.aboutTitle
import app.localization.getGlobalTermsConditionsLabel
import app.localization.getPrivacyPolicyLabel
import util.VersionNameRetriever

internal class SeeMoreViewModel(private val versionNameRetriever: VersionNameRetriever) :
    StateViewModel() {
    /**
     * Labels are resolved once, when the view model is created, so a later locale change is not
     * reflected until it is recreated.
     */
    private val seeMoreItems = listOf(
        SeeMoreItem(
            title = aboutTitle(locale = LocaleHolder),
            seeMoreItemType = AboutOption.ABOUT_CALRALIA,
        ),
        SeeMoreItem(
            title = getPrivacyPolicyLabel(locale = LocaleHolder),
            seeMoreItemType = AboutOption.PRIVACY_POLICY,
        ),
        SeeMoreItem(
            title = getGlobalTermsConditionsLabel(locale = LocaleHolder),
            seeMoreItemType = AboutOption.TERMS_CONDITIONS,
        )
    )

    fun getSeeMoreItems() = seeMoreItems

    /**
     * Prefixes the version name with "v", for example "2.3.1" becomes "v2.3.1".
     */
    fun getVersionText() = "v${versionNameRetriever.getVersionName()}"

    fun onSeeMoreItemClick(seeMoreItemType: AboutOption) {
        when (seeMoreItemType) {
            AboutOption.PRIVACY_POLICY -> openPrivacyPolicy()
            AboutOption.TERMS_CONDITIONS -> openTermsConditions()
            // The about option triggers no navigation here.
            AboutOption.ABOUT_CALRALIA -> Unit
        }
    }

    /**
     * Both content screens share one navigation route and differ only in the content type passed.
     */
    fun openPrivacyPolicy() = emitNavigation(
        ToWebContentDirections.toWebContent(content = CustomContent.PrivacyPolicy),
    )

    fun openTermsConditions() = emitNavigation(
        ToWebContentDirections.toWebContent(content = CustomContent.TermsConditions),
    )
}
