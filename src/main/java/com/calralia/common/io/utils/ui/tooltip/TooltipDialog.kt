/*
 * newInstance puts the builder into the arguments, and onCreateView reads it back to build the
 * TooltipView and registers the dialog as that view's TooltipListener. show() stores the targets
 * and resets the step before it commits the dialog. onStart stretches the window to full size and
 * then draws the current step, or dismisses when the step is out of range. The listener callbacks
 * move the step, redraw it and call the optional next, finish and dismiss callbacks set through
 * the three setters.
 */
package com.calralia.common.io.utils.ui.tooltip

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import tooltip.AnchorHelper
import tooltip.TooltipListener
import tooltip.TooltipTarget
import tooltip.TooltipView

/**
 * The multi-step showcase: a full-screen dialog holding one TooltipView styled by the builder,
 * which walks through the targets given to show(), one step at a time. The targets live only in a
 * field, so a re-created dialog has none and closes.
 */
class TooltipDialog : DialogFragment(), TooltipListener {

    /**
     * A null entry still counts as a step: showStep passes a null anchor, title and message and a
     * padding of 0 for it.
     */
    private var targets: List<TooltipTarget?> = emptyList()
    /**
     * Index into targets of the step on screen; onNext and onPrevious move it, and onStart checks
     * it against targets.indices before drawing.
     */
    private var step = 0
    /**
     * Set only between onCreateView and onDestroyView, so the tooltipView?.show call in showStep
     * does nothing while no view exists.
     */
    private var tooltipView: TooltipView? = null

    private var nextListener: (() -> Unit)? = null
    private var finishListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val builder = arguments?.let { BundleCompat.getParcelable(it, ARG_BUILDER, TooltipBuilder::class.java) }
        return TooltipView(requireContext(), builder).also {
            it.tooltipListener = this
            tooltipView = it
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With an empty list, 0 !in 0 until 0 holds, so the dialog dismisses instead of reading
        // targets[0]; dismissAllowingStateLoss lets this happen even after state is saved.
        if (step !in targets.indices) dismissAllowingStateLoss() else showStep()
    }

    override fun onDestroyView() {
        tooltipView = null
        super.onDestroyView()
    }

    /** Shows the steps in the order given; nothing is shown once the activity is finishing. */
    fun show(activity: FragmentActivity, fragmentManager: FragmentManager, tag: String?, targets: List<TooltipTarget?>) {
        // Returns without storing the targets, because committing the show transaction after the
        // manager has saved its state would throw.
        if (activity.isFinishing || fragmentManager.isStateSaved) return
        this.targets = targets
        step = 0
        show(fragmentManager, tag)
    }

    fun setOnNextListener(listener: () -> Unit) {
        nextListener = listener
    }

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    private fun showStep() {
        val target = targets[step]
        val anchor = target?.anchorView
        // A target with a scrolling parent brings its anchor into view first, offset from the top.
        val parent = target?.parentView
        if (anchor != null && parent != null) {
            val location = IntArray(2)
            AnchorHelper.accumulateLocation(anchor, parent, location)
            // If accumulateLocation leaves 500 in location[1] and offset is 100, the parent
            // scrolls to 400; a value of 50 gives 0 rather than a negative scroll.
            parent.scrollTo(0, maxOf(0, location[1] - target.offset))
        }
        tooltipView?.show(
            anchor,
            target?.title,
            target?.message,
            step,
            targets.size,
            target?.tooltipContentPosition,
            0,
            target?.location,
            target?.padding ?: 0,
        )
    }

    override fun onNext() {
        // The next listener runs after step has advanced and before the new step is drawn.
        step++
        nextListener?.invoke()
        showStep()
    }

    override fun onPrevious() {
        // At the first step, going back does nothing, so step never drops below 0.
        if (step == 0) return
        step--
        showStep()
    }

    override fun onFinish() {
        // The finish listener runs first; the dismissal then reaches onDismiss, so finishing calls
        // both the finish and the dismiss listeners.
        finishListener?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including onStart's dismissal of an out-of-range step and the
        // one onFinish starts.
        dismissListener?.invoke()
    }

    companion object {
        private const val ARG_BUILDER = "tooltip_builder"

        /**
         * The builder travels in the arguments, so unlike the targets it is still there when the
         * fragment is re-created.
         */
        fun newInstance(builder: TooltipBuilder): TooltipDialog =
            TooltipDialog().apply { arguments = Bundle().apply { putParcelable(ARG_BUILDER, builder) } }
    }
}
