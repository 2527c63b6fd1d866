/*
 * Renders the store's info banners in Compose and turns each banner action into navigation or
 * view-model calls; the fragment passed in supplies the nav controller, the view model and the
 * activity.
 */
package com.calralia.ui.store

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.infobanner.InfoBanners
import kotlinx.collections.immutable.toImmutableList
import login.navigateToStoreLogin
import app.navigation3.navigateWithDirection
import com.calralia.HomeActivity

internal class BannersContent(
    private val banners: List<InfoBannerType>,
    private val fragment: StoreFragment
) {
    @Composable
    operator fun invoke() {
        InfoBanners(
            banners = banners.toImmutableList(),
            onStartKyc = {
                navigateToFreemiumInfo(fragment)
            },
            onOpenLogin = {
                openLoginOrSignup(fragment)
            },
            onGoHome = {
                restartHome(fragment)
            }
        )
    }

    /**
     * Navigation happens first, and then the view model is told that the freemium info screen was
     * opened.
     */
    private fun navigateToFreemiumInfo(fragment: StoreFragment) {
        fragment.findNavController().navigateWithDirection(StoreFragmentDirections.toFreemiumInfo())
        fragment.getStoreViewModel().onFreemiumInfoOpened()
    }

    private fun openLoginOrSignup(fragment: StoreFragment) {
        fragment.getStoreViewModel().onLoginClicked("store")
        fragment.navigateToStoreLogin()
    }

    private fun restartHome(fragment: StoreFragment) {
        // requireActivity throws if the fragment is detached; if the activity is not a
        // HomeActivity, the cast yields null and nothing restarts.
        val activity = fragment.requireActivity()
        (activity as? HomeActivity)?.restartWithHomeBehavior()
    }
}
