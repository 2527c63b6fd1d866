/*
 * Holds the fixed list of items for the further-profile screen and turns a clicked item type into
 * content navigation through the inherited openContent.
 */
package com.calvania.calralia.ui.profile.see_more

import base.BaseViewModel
import com.calvania.calralia.shared.model.Contents
import contact.ContactRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SeeMoreViewModel @Inject constructor(
    private val repository: ContactRepository
): BaseViewModel() {
    /**
     * Each entry pairs a dotted text key, in the form the fragment resolves through
     * LocalizationManager, with the type that decides its click handling.
     */
    val seeMoreItems = listOf(
        SeeMoreItem("scenes.profile.about", SeeMoreItemType.ABOUT_CALRALIA),
        SeeMoreItem("global.privacy", SeeMoreItemType.PRIVACY_POLICY),
        SeeMoreItem("global.terms-conditions", SeeMoreItemType.TERMS_CONDITIONS),
    )

    /**
     * ABOUT_CALRALIA is handled by the fragment and falls through here doing nothing.
     */
    fun openSeeMoreItem(seeMoreItemType: SeeMoreItemType) {
        when(seeMoreItemType) {
            SeeMoreItemType.PRIVACY_POLICY -> openPrivacyPolicy()
            SeeMoreItemType.TERMS_CONDITIONS -> openTermsAndConditions()
            else -> {}
        }
    }

    fun openPrivacyPolicy() {
        // Both content items use the same directions factory and differ only in the Contents value
        // passed to it.
        openContent(SeeMoreFragmentDirections.of(Contents.PRIVACY_POLICY))
    }

    fun openTermsAndConditions() {
        openContent(SeeMoreFragmentDirections.of(Contents.TERMS_AND_CONDITIONS))
    }
}
