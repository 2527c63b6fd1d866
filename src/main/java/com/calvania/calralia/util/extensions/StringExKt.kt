/*
 * Parses a possibly null string into a Uri, returning null if parsing throws.
 */
package com.calvania.calralia.util.extensions

import android.net.Uri

fun String?.toUriOrNull(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
