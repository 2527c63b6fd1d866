package tooltip

import android.content.Context
import android.content.res.Resources
import app.callback.computeImageWidth
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import com.calralia.common.io.utils.ui.tooltip.TooltipBuilder
import com.calralia.common.io.utils.ui.tooltip.TooltipDialog

object TooltipFactory {

    /**
     * Builds a non-cancelable dialog with fixed styling. A null context yields a null
     * packageName.
     */
    fun createTooltip(
        context: Context?,
        nextString: String,
        finishString: String,
        clickable: Boolean = false,
        shouldShowIcons: Boolean = true,
        leftSpacing: Int? = null,
        rightSpacing: Int? = null,
    ): TooltipDialog {
        val packageName = context?.packageName
        return TooltipBuilder(
            titleTextColorRes = ColorIds.colorExtra3,
            textColorRes = ColorIds.colorExtra7,
            shadowColorRes = ColorIds.color25,
            titleTextSizeRes = ViewIds.view14,
            textSizeRes = ViewIds.view11,
            spacingRes = ViewIds.view10,
            // Half of the computed width when no spacing is given
            leftSpacing = leftSpacing ?: (computeImageWidth(context)?.div(2) ?: 0),
            rightSpacing = rightSpacing ?: (computeImageWidth(context)?.div(2) ?: 0),
            backgroundContentColorRes = ColorIds.colorExtra12,
            circleIndicatorBackgroundDrawableRes = DrawableIds.drawable60,
            nextStringText = nextString,
            finishStringText = finishString,
            showSpotlight = true,
            lineColorRes = ColorIds.color18,
            lineWidthRes = ViewIds.view15,
            shouldShowIcons = shouldShowIcons,
            packageName = packageName,
            clickable = clickable,
        ).createDialog().apply { isCancelable = false }
    }

    fun hasEnoughSpace(height: Int, contentHeight: Int): Boolean {
        // A non-positive height falls back to the full system display height.
        val screenHeight =
            if (height > 0) height else Resources.getSystem().displayMetrics.heightPixels
        // The quarter is taken of the resolved screen height. For example, height 800 with content 550
        // leaves 250, which is at least 200, so this returns true.
        return (screenHeight - contentHeight) >= screenHeight / 4
    }
}
