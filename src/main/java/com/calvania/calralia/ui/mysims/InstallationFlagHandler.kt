/*
 * Callback that takes a showName flag and navigates the fragment to the stored installation at its
 * index, passing the flag through.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.GardaTix

internal class InstallationFlagHandler(
    private val fragment: BriveDexFragment,
    private val installation: GardaTix,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(showName: Boolean) {
        fragment.navigateToInstallationFromFragment(installation, index, showName)
    }
}
