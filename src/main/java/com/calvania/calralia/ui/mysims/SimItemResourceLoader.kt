/*
 * Fetches packages for the given sim through the view model and passes the result to the fragment;
 * a null item or id skips both.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.SimItem

internal class SimItemResourceLoader(
    private val item: SimItem?,
    private val fragment: BriveDexFragment
) {
    suspend fun load() {
        item?.id?.let { id ->
            val resp = fragment.viewModel.getSimPackages(id.toInt())
            fragment.onPackagesLoadedFromFragment(resp)
        }
    }
}
