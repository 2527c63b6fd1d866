/*
 * Shows one tooltip anchored to a view on the package detail screen. Its content is placed below
 * or above the view depending on where the view sits vertically against the root layout.
 */
package com.calvania.calralia.ui.store.package_detail

import android.view.View
import com.calvania.calralia.util.getYPosition
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import kotlin.jvm.internal.Lambda

internal class TooltipLauncher(
    private val fragment: PackageDetailFragment
) : Lambda<Unit>(2),
    (View?, String?) -> Unit {

    override operator fun invoke(view: View?, tooltipText: String?) {
        // A null view counts as Y position 0 in the placement check.
        val tooltipList = arrayListOf(
            TooltipObject(
                view,
                "",
                tooltipText,
                if (TooltipHelper.shouldShowOnBottom(
                        fragment.binding.clRoot.getYPosition,
                        view?.getYPosition ?: 0
                    )
                ) {
                    // Picked when shouldShowOnBottom returns true for the root's and the view's Y
                    // positions.
                    TooltipContentPosition.BOTTOM_RIGHT
                } else {
                    TooltipContentPosition.TOP_RIGHT
                }
            )
        )
        // Nothing is shown if getTooltip returns null. Otherwise the one-entry list is shown over
        // the activity under the fixed tag.
        TooltipHelper.getTooltip(
            fragment.context,
            fragment.childFragmentManager,
            fragment.localizationManager.getText("global.next"),
            fragment.localizationManager.getText("components.tooltip.got-it-button")
        )?.show(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            "SHOWCASE_TAG",
            tooltipList
        )
    }
}
