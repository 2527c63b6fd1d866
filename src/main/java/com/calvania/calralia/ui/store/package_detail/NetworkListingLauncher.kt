/*
 * Shows the network listing screen in the package detail fragment's child fragment manager for a
 * given network group id.
 */
package com.calvania.calralia.ui.store.package_detail

import com.calvania.calralia.ui.mysims.additional_info.NetworkListingScreen
import kotlin.jvm.internal.Lambda

internal class NetworkListingLauncher(
    private val fragment: PackageDetailFragment
) : Lambda<Unit>(1),
    (Int?) -> Unit {

    override operator fun invoke(networkGroupId: Int?) {
        // A null id does nothing, so no screen is shown.
        networkGroupId?.let {
            NetworkListingScreen.newInstance(networkGroupId, false)
                .show(fragment.childFragmentManager, null)
        }
    }
}
