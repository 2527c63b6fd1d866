package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [value] on the system clipboard under [label]. */
fun Context.copyToClipboard(label: String, value: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, value))
}
