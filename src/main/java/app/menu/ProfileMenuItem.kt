/*
 * Declares the fixed entries of the profile menu. Each entry is a singleton that pairs a title
 * from LocaleHolder with the route it opens. Each title is read once, when its object is first
 * initialized, and is then kept as a plain string, so a later locale change does not alter a title
 * that has already been created.
 */
package app.menu

import app.localization.LocaleHolder
import app.localization.zenvedexLoyaltyStatusLabel
import app.localization.identityAuthenticationLabel
import app.localization.getProfileOrders
import app.localization.getProfileReferral
import app.localization.getProfileSavedCards
import app.localization.profileAccountInformationLabel
import app.navigation.NavRoute
import com.calralia.accountinfo.contract.nav.NavAccountInfo
import com.calralia.loyalty.contract.NavLoyalty
import com.calralia.profile.contract.NavIdentityVerification
import com.calralia.profile.contract.NavOrders
import com.calralia.profile.contract.NavOrganizations
import com.calralia.profile.contract.NavSavedCards
import com.calralia.referal.contract.NavRefereAndEarn

/**
 * The title and the route are passed on to MenuItem unchanged.
 */
sealed class ProfileMenuItem(title: String, navigation: NavRoute) : MenuItem(title, navigation) {

    data object AccountInfo : ProfileMenuItem(
        LocaleHolder.profileAccountInformationLabel, NavAccountInfo
    )

    data object Orders : ProfileMenuItem(LocaleHolder.getProfileOrders(), NavOrders)

    data object SavedCards : ProfileMenuItem(LocaleHolder.getProfileSavedCards(), NavSavedCards)

    data object ReferAndEarn : ProfileMenuItem(LocaleHolder.getProfileReferral(), NavRefereAndEarn)

    data object ZenvedexMembership : ProfileMenuItem(
        LocaleHolder.zenvedexLoyaltyStatusLabel,
        NavLoyalty
    )

    data object IdentityVerification : ProfileMenuItem(
        LocaleHolder.identityAuthenticationLabel,
        NavIdentityVerification
    )

    /**
     * Unlike the other entries, this title is a fixed literal and does not go through
     * LocaleHolder.
     */
    data object Organizations : ProfileMenuItem("Organizations", NavOrganizations)
}
