/*
 * Strips every character that is not a digit, so "12-34 a5" becomes "12345".
 */
package io.primer.android.configuration.extension

internal fun String.digitsOnly(): String {
    return this.replace("[^0-9]".toRegex(),"")
}
