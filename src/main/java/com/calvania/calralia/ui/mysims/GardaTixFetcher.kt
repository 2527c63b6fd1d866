/*
 * Loads the GardaTix for one sim through the fragment's view model and routes the outcome back to
 * the fragment: on success it opens the installation, and on error it shows a birthday dialog or a
 * message.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.type.ErrorType
import com.calvania.calralia.util.showError

internal class GardaTixFetcher(
    private val id: Int?,
    private val fragment: BriveDexFragment,
    private val savedType: Int
) {
    suspend fun fetch() {
        // Without an id nothing is loaded and the loading state is left untouched
        val simId = id ?: return
        val resp = fragment.viewModel.getGardaTix(simId)
        // A successful response with null data opens nothing, but loading is still hidden below.
        if (resp?.status == Status.SUCCESS) {
            resp.data?.let { fragment.openInstallationFromFragment(it, savedType) }
        } else {
            if (resp?.status == Status.ERROR) {
                // The birthday-required code gets its own dialog instead of the generic error
                // message.
                if (resp.code == ErrorType.KYC_BIRTHDAY_REQUIRED.value) {
                    fragment.showBirthdayDialogFromFragment()
                } else {
                    fragment.showError(resp.message)
                }
            }
        }
        // This line runs for success, error, null or any other status, so loading is hidden
        // whenever an id was present.
        fragment.hideLoading()
    }
}
