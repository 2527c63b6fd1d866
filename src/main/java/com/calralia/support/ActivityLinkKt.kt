/*
 * Opens a URI through an ACTION_VIEW intent only when some installed activity resolves it; the
 * callback receives true after launching and false when nothing resolves.
 */
package com.calralia.support

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.openLinkOrReport(
    link: Uri,
    showError: (error: Boolean) -> Unit
) {
    val intent = Intent(Intent.ACTION_VIEW, link)

    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        showError(true)
    } else {
        showError(false)
    }
}
