/*
 * Serializable singleton route for a bottom sheet.
 */
package com.calralia.mysim.contract.presentation.nav

import bottomsheet.NavBottomSheetRoute
import kotlinx.serialization.Serializable

@Serializable
object SetupUniversalSimBottomSheetRoute : NavBottomSheetRoute {

    /**
     * Dismissal is handled entirely by the NavBottomSheetRoute default implementation.
     */
    override fun onDismiss() {
        super.onDismiss()
    }
}
