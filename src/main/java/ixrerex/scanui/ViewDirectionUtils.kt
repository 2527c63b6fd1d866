/*
 * Tells whether a view's resource configuration, not the view itself, uses right-to-left layout
 * direction.
 */
package ixrerex.scanui

import android.view.View
import androidx.core.view.ViewCompat

abstract class ViewDirectionUtils {
    companion object {
        @JvmStatic
        fun isRtl(view: View): Boolean = view.resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
    }
}
