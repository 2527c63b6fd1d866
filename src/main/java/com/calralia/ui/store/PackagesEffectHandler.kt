/*
 * Maps package states to the fragment's not-found, package-list, offline-splash and error
 * displays: loading shows the not-found view, and success hides the offline splash and shows the
 * list.
 */
package com.calralia.ui.store

import extensions.showErrorAlert
import app.packages2.PackagesViewModel

class PackagesEffectHandler(
    private val fragment: StoreFragment
) {
    suspend operator fun invoke(state: PackagesViewModel.PackagesState) {
        if (state is PackagesViewModel.PackagesState.PackagesLoading) {
            fragment.showNotFoundPackage()
        }
        if (state is PackagesViewModel.PackagesState.PackagesSuccess) {
            fragment.setOfflineSplashVisible(false)
            val (packageLocal, flag) = state.data
            fragment.showPackageList(packageLocal, flag)
        } else if (state is PackagesViewModel.PackagesState.PackagesFailure) {
            // Offline failures only show the splash with the offline flag; every other failure
            // hides the splash, shows the error as an alert on the activity, and shows the global
            // not-found view.
            when (state) {
                is PackagesViewModel.PackagesState.PackagesFailure.OfflineFailure -> {
                    fragment.showOfflineSplash(state.isOffline)
                }

                else -> {
                    fragment.setOfflineSplashVisible(false)
                    fragment.requireActivity().showErrorAlert(state.error)
                    fragment.showGlobalNotFound()
                }
            }
        }
    }
}
