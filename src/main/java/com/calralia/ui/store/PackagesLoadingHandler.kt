/*
 * Drives the loading indicator from package states; on success it hides the empty state and opens
 * the detail for the loaded package, built from its package count, title and id.
 */
package com.calralia.ui.store

import app.packages2.PackagesViewModel
import views.setGone
import com.calralia.common.io.model.PackageDetail

class PackagesLoadingHandler(
    private val fragment: StoreFragment
) {
    suspend operator fun invoke(state: PackagesViewModel.PackagesState) {
        when (state) {
            // Idle changes nothing, so the current UI stays as it is.
            PackagesViewModel.PackagesState.PackagesIdle -> Unit
            PackagesViewModel.PackagesState.PackagesLoading -> fragment.showLoading()
            is PackagesViewModel.PackagesState.PackagesSuccess -> handleSuccess(state)
            is PackagesViewModel.PackagesState.PackagesFailure -> handleFailure()
        }
    }

    private fun handleSuccess(state: PackagesViewModel.PackagesState.PackagesSuccess) {
        val binding = fragment.getBinding()
        binding.emptyStateLayout.root.setGone()
        fragment.hideLoading()
        // This detail differs from the one PackagesStateHandler builds only in the last
        // PackageDetail argument.
        fragment.onPackageDetailSelected(
            PackageDetail(
                state.data.packageLocal.packages.size,
                state.data.packageLocal.title,
                state.data.packageLocal.id.toString(),
                3334
            )
        )
    }

    /**
     * A failure here only hides the loading indicator; unlike in PackagesStateHandler, no error
     * alert is shown.
     */
    private suspend fun handleFailure() {
        fragment.hideLoading()
    }
}
