/*
 * Holds what one tooltip points at: the anchor view, title and message, placement, offset,
 * container, location and padding.
 */
package tooltip

import android.view.View
import android.view.ViewGroup

class TooltipTarget(
    val anchorView: View?,
    val title: String?,
    val message: String?,
    val tooltipContentPosition: TooltipPosition = TooltipPosition.UNDEFINED,
    val offset: Int = 0,
    val parentView: ViewGroup? = null,
    val location: IntArray = IntArray(0),
    val padding: Int = 0,
)
