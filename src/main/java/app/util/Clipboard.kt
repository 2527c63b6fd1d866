package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

// Written from its caller (the APN list's copy action): puts the text on the clipboard under the
// given label.
fun Context.copyToClipboard(label: String, value: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, value))
}
