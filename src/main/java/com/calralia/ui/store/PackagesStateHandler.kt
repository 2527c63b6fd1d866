/*
 * Applies package states to the store fragment: loading shows the indicator, success hides the
 * empty state and the indicator and opens a package detail, and failure hides the indicator and
 * shows an error alert.
 */
package com.calralia.ui.store

import extensions.showErrorAlertForFragment
import app.packages2.PackagesViewModel
import views.setGone
import com.calralia.common.io.model.PackageDetail

class PackagesStateHandler(
    private val fragment: StoreFragment
) {
    suspend operator fun invoke(state: PackagesViewModel.PackagesState) {
        when (state) {
            // Idle is ignored, which leaves whatever the fragment currently shows.
            PackagesViewModel.PackagesState.PackagesIdle -> Unit
            PackagesViewModel.PackagesState.PackagesLoading -> fragment.showLoading()
            is PackagesViewModel.PackagesState.PackagesSuccess -> handleSuccess(state)
            is PackagesViewModel.PackagesState.PackagesFailure -> handleFailure(state)
        }
    }

    private fun handleSuccess(state: PackagesViewModel.PackagesState.PackagesSuccess) {
        val binding = fragment.getBinding()
        binding.emptyStateLayout.root.setGone()
        fragment.hideLoading()
        // The detail is built from the loaded package's package count, its title, and its id
        // converted to a string.
        val ui = state.data.packageLocal
        fragment.onPackageDetailSelected(
            PackageDetail(
                ui.packages.size,
                ui.title,
                ui.id.toString(),
                3333
            )
        )
    }

    private suspend fun handleFailure(state: PackagesViewModel.PackagesState.PackagesFailure) {
        fragment.hideLoading()
        fragment.showErrorAlertForFragment(state.error)
    }
}
