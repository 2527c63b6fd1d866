/*
 * Serializable singleton navigation route whose dismiss handler just defers to the default
 * DismissibleRoute behavior.
 */
package com.calralia.universalesimwhatsnew.contract

import dismissible.DismissibleRoute
import kotlinx.serialization.Serializable

@Serializable
data object NavUniversalEsimWhatsNew : DismissibleRoute {
    override fun onDismiss() {
        super.onDismiss()
    }
}
