/*
 * Models the adapter's two row kinds: a wrapped Zenvedex entry, and one shared loading placeholder
 * whose id is fixed at Int.MIN_VALUE.
 */
package com.calralia.ui.checkout.securecheckout.applycode

import com.calralia.sdk.model.Zenvedex

internal sealed class ZenvedexAdapterData {
    data class ZenvedexItem(val zenvedex: Zenvedex) : ZenvedexAdapterData() {
        val id = zenvedex.id
    }
    object LoadingItem : ZenvedexAdapterData() {
        val id = Int.MIN_VALUE
    }
}
