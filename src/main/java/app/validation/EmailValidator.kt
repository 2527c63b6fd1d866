/*
 * True only when the whole string matches Android's email address pattern.
 */
package app.validation

import android.util.Patterns

fun String.isValidEmail(): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()
