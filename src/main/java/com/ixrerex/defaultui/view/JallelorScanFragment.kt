/*
 * Runs a scan screen: the start button starts the view model's scanPart, and the screen's text,
 * button and help animation follow the scan steps it observes. The view model is shared with the
 * host activity. createLayout binds the views, onViewCreated subscribes the observer for the
 * view's lifetime, and onDestroyView drops the view references. PREPARE and STARTED switch the
 * button's loading state, and IMAGE_TAKEN asks the callback for a progress overlay. RETRY rewrites
 * the title and description from retryReason, restyles the description box and reloads the help
 * animation.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.views.IxrerexAnimationView
import viewmodel.JumioViewModel

class JallelorScanFragment : BaseFragment() {

    companion object {
        private var TAG = JallelorScanFragment::class.java.simpleName
    }

    /**
     * activityViewModels scopes this model to the host activity, so scanStep, retryReason and
     * scanPart are the same objects other fragments of that activity see.
     */
    private val ixrerexViewModel: JumioViewModel by activityViewModels()

    private var startButton: MaterialButton? = null
    private var tvDescription: AppCompatTextView? = null
    private var svDescription: NestedScrollView? = null
    private var tvTitle: AppCompatTextView? = null
    private var baseLayout: ConstraintLayout? = null
    private var jallelorAnimationLayout: IxrerexAnimationView? = null

    /**
     * Every view update uses safe calls, so a step that arrives while the view fields are null
     * changes only the callback's loading state.
     */
    private val scanStepObserver = Observer { scanStep: IxrerexScanStep ->
        Log.i(TAG, "Event ${scanStep.name} received")
        when (scanStep) {
            IxrerexScanStep.PREPARE -> {
                showStartButtonLoading()
            }

            IxrerexScanStep.STARTED -> {
                hideStartButtonLoading()
            }

            IxrerexScanStep.IMAGE_TAKEN -> {
                callback?.updateLoadingState(
                    LoadingView.State(LoadingView.ViewState.PROGRESS, R.string.ixrerex_analyzing_biometric)
                )
            }

            IxrerexScanStep.RETRY -> {
                // A RETRY step without a reason leaves the screen untouched, including any loading
                // overlay shown for IMAGE_TAKEN.
                if (ixrerexViewModel.retryReason == null) return@Observer
                callback?.hideLoading()
                val reason = ixrerexViewModel.retryReason
                tvTitle?.text = context?.getText(R.string.ixrerex_jallelor_failure_generic_title)

                // Codes 100 and 2 show the generic help tips instead of the reason's message
                if (reason?.code == 100 || reason?.code == 2) {
                    tvDescription?.gravity = Gravity.START
                    tvDescription?.text = getJallelorRetryHelpText()
                } else {
                    tvDescription?.text = reason?.message
                    tvDescription?.gravity = Gravity.CENTER
                }

                // Converts 16 dp to pixels. For example, a density of 2.75 gives 44 px. With no
                // context the scale falls back to 0, so the padding becomes 0.
                val scale = context?.resources?.displayMetrics?.density ?: 0f
                val sixteenDp = (16 * scale).toInt()
                svDescription?.setPadding(sixteenDp, sixteenDp, sixteenDp, sixteenDp)

                svDescription?.setBackgroundResource(R.drawable.ixrerex_rounded_text_background)

                // Re-enables the button so the user can try again. Its label is then replaced
                // because showStartButtonLoading set it to the loading title.
                hideStartButtonLoading()
                startButton?.text = getString(R.string.ixrerex_error_button_retry)

                jallelorAnimationLayout?.let { animationView ->
                    ixrerexViewModel.scanPart?.getHelpAnimation(animationView)
                }
            }

            else -> {}
        }
    }

    /**
     * Builds a bullet list of the three tips. The prefix supplies the first bullet and the
     * separator supplies the rest, giving "• angle-tip\n• glare-tip\n• light-tip".
     */
    private fun getJallelorRetryHelpText(): String {
        return listOf(
            R.string.ixrerex_jallelor_failure_generic_angle,
            R.string.ixrerex_jallelor_failure_generic_glare,
            R.string.ixrerex_jallelor_failure_generic_light
        ).joinToString(prefix = "• ", separator = "\n• ") { getString(it) }
    }

    private fun hideStartButtonLoading() {
        startButton?.isEnabled = true
        startButton?.setShowProgress(false)
    }

    /**
     * The isEnabled check means a second call while already loading does nothing, for example a
     * PREPARE step after a click. A null button also does nothing.
     */
    private fun showStartButtonLoading() {
        if (startButton?.isEnabled == true) {
            startButton?.text = getString(R.string.ixrerex_loading_title)
            startButton?.isEnabled = false
            startButton?.setShowProgress(true)
        }
    }

    /**
     * The child views are looked up under baseLayout rather than the inflated root, so if
     * baseLayout is missing, every other view field stays null.
     */
    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_scan_jallelor, container, false)
        baseLayout = view.findViewById(R.id.baseLayout)
        jallelorAnimationLayout = baseLayout?.findViewById(R.id.jallelor_animation_view)
        startButton = baseLayout?.findViewById(R.id.btn_start)
        startButton?.text = context?.getString(R.string.ixrerex_start_button)
        tvTitle = baseLayout?.findViewById(R.id.tv_title)
        tvDescription = baseLayout?.findViewById(R.id.tv_description)
        svDescription = baseLayout?.findViewById(R.id.sv_description)

        tvTitle?.gravity = Gravity.CENTER
        tvTitle?.text = context?.getString(R.string.ixrerex_identity_title)
        // The button is put into loading state before the scan starts, which disables it and
        // blocks repeated taps.
        startButton?.setOnClickListener {
            showStartButtonLoading()
            startJallelor()
        }
        return view
    }

    /**
     * Nulling the references lets the old view hierarchy be released while the fragment instance
     * itself lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        startButton = null
        tvDescription = null
        svDescription = null
        tvTitle = null
        baseLayout = null
        jallelorAnimationLayout = null
    }

    /**
     * The help animation is reloaded each time the fragment starts. Nothing happens when the view
     * or scanPart is null.
     */
    override fun onStart() {
        super.onStart()
        jallelorAnimationLayout?.let { animationView ->
            ixrerexViewModel.scanPart?.getHelpAnimation(animationView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Using viewLifecycleOwner ties the subscription to the view, so it ends with
        // onDestroyView and is added again when a new view is created.
        ixrerexViewModel.scanStep.observe(viewLifecycleOwner, scanStepObserver)
    }

    private fun startJallelor() {
        ixrerexViewModel.scanPart?.start()
    }
}
