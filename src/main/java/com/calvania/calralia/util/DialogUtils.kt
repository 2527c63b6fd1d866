/*
 * Shows a full-screen tooltip dialog whose card and pointer icon are placed by margins relative to
 * an anchor point, given as a vertical offset and a horizontal coordinate y. showTooltip builds
 * the dialog from a layout and wires the OK button and the surrounding container to dismiss it. It
 * then shows the dialog, and in a posted callback reads the card's laid-out size to set the
 * margins. Whether there is room below the anchor decides which of the two pointer icons is shown
 * and whether the card gets a bottom margin. The dialog is kept in the shared myDialog field,
 * which each call overwrites.
 */
package com.calvania.calralia.util

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import com.calvania.calralia.R
import viewextensions.hide
import viewextensions.show

object DialogUtils {
    /**
     * Reading this before the first showTooltip call throws, since it is lateinit; the click
     * lambdas dismiss whatever dialog the field holds when they run.
     */
    lateinit var myDialog: Dialog

    fun showTooltip(
        dialogHeight: Int,
        context: Context,
        title: String,
        buttonText: String,
        offset: Int,
        y: Int = 0,
        okClick: () -> Unit,
        onDismissed: () -> Unit,
        isLeftAlign: Boolean = false,
        isWhite: Boolean = false,
    ) {
        var shouldShowOnBottom = true

        // A zero or negative dialogHeight falls back to the full physical screen height from
        // system Resources.
        val height = if (dialogHeight <= 0) {
            Resources.getSystem().displayMetrics.heightPixels
        } else {
            dialogHeight
        }

        val width = Resources.getSystem().displayMetrics.widthPixels

        // Integer division; e.g. height 2000 with offset 1600 leaves 400 < 500, so the bottom
        // placement is dropped, while offset 1000 leaves 1000 and keeps it.
        if (height - offset < (height / 4)) shouldShowOnBottom = false

        myDialog = Dialog(context, R.style.Base_Theme_CalraLia_NoActionBar)
        myDialog.setContentView(R.layout.item_tooltip_info)
        myDialog.window?.attributes?.windowAnimations = R.style.TooltipDialog
        val buttonOK = myDialog.findViewById(R.id.btnOK) as AppCompatTextView
        val tvTitle = myDialog.findViewById(R.id.tvTitle) as AppCompatTextView
        val container = myDialog.findViewById(R.id.container) as LinearLayout
        val cvTooltip = myDialog.findViewById(R.id.cvTooltip) as CardView
        val icInfoIcon = myDialog.findViewById(R.id.ic_info_icon) as AppCompatImageView
        val icInfoIconBottom =
            myDialog.findViewById(R.id.ic_info_icon_bottom) as AppCompatImageView
        val lnParent = myDialog.findViewById(R.id.lnParent) as LinearLayout
        buttonOK.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.info_tooltip_button_margin),
            context.resources.getDimensionPixelSize(R.dimen.margin_low),
            context.resources.getDimensionPixelSize(R.dimen.info_tooltip_button_margin),
            context.resources.getDimensionPixelSize(R.dimen.margin_low)
        )
        // Tapping outside the card closes the tooltip without calling okClick.
        container.setOnClickListener {
            myDialog.dismiss()
        }
        buttonOK.text = buttonText
        tvTitle.text = title

        buttonOK.setOnClickListener {
            okClick.invoke()
            myDialog.dismiss()
        }
        // A fully transparent background leaves only the inflated layout visible.
        myDialog.window?.setBackgroundDrawable(0x00000000.toDrawable())
        myDialog.show()
        // Set after show() but fires for both dismiss paths, the OK button and the container tap.
        myDialog.setOnDismissListener {
            onDismissed.invoke()
        }

        // Deferred until after layout so the card's real size is known; if width or height is
        // still 0, the measured size is used instead.
        cvTooltip.post {
            val margin = context.resources.getDimensionPixelSize(R.dimen.margin_normal)
            val finalHeight = if (cvTooltip.height > 0) {
                cvTooltip.height
            } else {
                cvTooltip.measuredHeight
            }
            val finalWidth = if (cvTooltip.width > 0) {
                cvTooltip.width
            } else {
                cvTooltip.measuredWidth
            }
            val params = cvTooltip.layoutParams as ViewGroup.MarginLayoutParams

            // Right margin counts from the right screen edge, e.g. width 1080 and y 900 give 180;
            // with isLeftAlign, card width 600 and margin 32 this becomes -388 and is clamped to
            // 32 below.
            var rPos = width - y
            if (isLeftAlign) {
                rPos = rPos - finalWidth + margin
            }

            rPos = if (rPos < margin) margin else rPos
            params.leftMargin = 0
            params.topMargin = 0
            params.rightMargin = rPos

            // E.g. height 2000, offset 1000, card height 300 and margin 32 give a bottom margin of
            // 668.
            params.bottomMargin = if (shouldShowOnBottom) height - offset - finalHeight - margin else 0

            val paramsInfo = icInfoIcon.layoutParams as ViewGroup.MarginLayoutParams
            // Both icons use the unclamped width - y, so they stay on the anchor even when the
            // card's margin was clamped.
            paramsInfo.rightMargin = width - y

            val paramsInfo2 = icInfoIconBottom.layoutParams as ViewGroup.MarginLayoutParams
            paramsInfo2.rightMargin = width - y
            paramsInfo2.bottomMargin = height - offset

            // Exactly one pointer icon is visible: the bottom one when shouldShowOnBottom is true,
            // the other one otherwise.
            when (shouldShowOnBottom) {
                false -> {
                    icInfoIconBottom.hide()
                    icInfoIcon.show()
                }

                true -> {
                    icInfoIconBottom.show()
                    icInfoIcon.hide()
                }
            }

            if (isWhite) {
                icInfoIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                icInfoIconBottom.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // The margins were changed in place on existing LayoutParams, which take effect only
            // after a new layout pass.
            lnParent.requestLayout()
            container.invalidate()
        }
    }
}
