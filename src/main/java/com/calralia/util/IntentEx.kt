/*
 * Reads a typed Parcelable extra from an Intent, choosing the class-checked overload on API 33 and
 * later, or the older deprecated overload below that.
 */
package com.calralia.util

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getParcelableExtraProvider(
    identifierParameter: String,
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(identifierParameter, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(identifierParameter)
    }
}
