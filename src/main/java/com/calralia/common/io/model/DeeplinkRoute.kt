/*
 * Holds a deep-link route name and its arguments, which default to an empty Bundle.
 */
package com.calralia.common.io.model

import android.os.Bundle

data class DeeplinkRoute(
    val routeName: String,
    val data: Bundle = Bundle()
)
