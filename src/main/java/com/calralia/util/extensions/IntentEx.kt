package com.calralia.util.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Gets the parcelable extra of an inline type by passing the class [T] as a variable in the function.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getParcelableExtraProvider(identifierParameter: String): T? {
    // From API 33 the type-checked overload is used; earlier versions fall back to the deprecated
    // untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(identifierParameter, T::class.java)
    } else {
        // T is inferred from the return type here.
        getParcelableExtra(identifierParameter)
    }
}
