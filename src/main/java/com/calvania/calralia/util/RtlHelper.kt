/*
 * Holds one app-wide RTL flag, which determineRtl sets and isRtl reads; it stays false until set.
 */
package com.calvania.calralia.util

import android.view.View

object RtlHelper {
    private var isRtl = false

    fun determineRtl(layoutDirection: Int?) {
        isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun isRtl() = isRtl
}
