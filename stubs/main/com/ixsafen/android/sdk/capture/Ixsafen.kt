// Stand-in for the Ixsafen capture SDK's process check (the vendor's SDK is not served): the stand-in
// runs no capture process of its own, so no process of the app is the vendor's.
package com.ixsafen.android.sdk.capture

import android.content.Context

object Ixsafen {
    fun isIxsafenProcess(context: Context): Boolean = false
}
