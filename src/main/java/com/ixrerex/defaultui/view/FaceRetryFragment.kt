/*
 * Shows a face-scan retry screen. It reads the retry reason stored under "currentRetryData" in the
 * activity-scoped view model's saved state and turns its code into a title, an image and bullet
 * tips; the retry button restarts the current scan part. Jallelor-mode parts pass their code
 * through a mapping before the shared face-code table. A scan-step observer is registered in
 * onViewCreated and removed in onDestroyView. On PREPARE it puts the button into loading, and on
 * IMAGE_TAKEN it pushes an analyzing progress state to the callback. The view fields are set in
 * createLayout and nulled in onDestroyView.
 */
package com.ixrerex.defaultui.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.retry.IxrerexRetryReason
import ixrerex.scanui.LivenessViewModel
import ixrerex.scanui.RetryUiData
import ixrerex.scanui.ScanType

class FaceRetryFragment : BaseFragment() {

    /**
     * activityViewModels gives the instance owned by the host activity, so the saved retry reason,
     * scanStep and scanType are the same objects the activity's other fragments use.
     */
    private val ixrerexViewModel: LivenessViewModel by activityViewModels()
    /**
     * The view fields are nullable because onDestroyView clears them, so every use goes through a
     * safe call.
     */
    private var retryTitle: AppCompatTextView? = null
    private var retryImageView: AppCompatImageView? = null
    private var retryButton: MaterialButton? = null

    /**
     * Kept in a field so the same instance can be removed in onDestroyView and invoked directly
     * from onViewCreated.
     */
    private val scanStepObserver = Observer<IxrerexScanStep?> { onScanStep(it) }

    /**
     * Only PREPARE and IMAGE_TAKEN act; a null step logs "Event null received" and falls into the
     * else branch.
     */
    private fun onScanStep(scanStep: IxrerexScanStep?) {
        Log.i("FaceRetryFragment", "Event ${scanStep?.name} received")
        when (scanStep) {
            IxrerexScanStep.PREPARE -> showLoading(retryButton)
            IxrerexScanStep.IMAGE_TAKEN -> {
                val state = LoadingView.State(
                    LoadingView.ViewState.PROGRESS,
                    getString(R.string.ixrerex_analyzing_biometric)
                )
                // If callback is null, the progress state is dropped and nothing is shown.
                callback?.updateLoadingState(state)
            }
            else -> {
                // nothing to be done here
            }
        }
    }

    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.ixrerex_fragment_face_retry, container, false)
        retryTitle = view.findViewById(R.id.tv_face_retry_title)
        retryImageView = view.findViewById(R.id.iv_face_retry_image)
        // If the button id is not found, apply is skipped, retryButton stays null and no click
        // listener or visibility is set.
        retryButton = view.findViewById<MaterialButton>(R.id.btn_face_retry)?.apply {
            setOnClickListener {
                // The reason is read again at click time rather than captured at layout time; with
                // no stored reason, the click does nothing.
                val retryReason = ixrerexViewModel.savedState.get<IxrerexRetryReason>("currentRetryData")
                if (retryReason != null) {
                    showLoading(retryButton)

                    try {
                        // scanType is set before retry is called, so it already matches the part's
                        // mode when the retry starts.
                        ixrerexViewModel.scanPart()?.let { scanPart ->
                            if (scanPart.scanMode == IxrerexScanMode.FACE_JALLELOR) {
                                ixrerexViewModel.scanType.value = ScanType.SCAN_JALLELOR
                            } else {
                                ixrerexViewModel.scanType.value = ScanType.SCAN
                            }
                            scanPart.retry(retryReason)
                        }
                    } catch (e: Exception) {
                        // Any exception from scanPart() or retry lands here, and the button goes
                        // back to its retry text so the user can tap again.
                        Log.d("Retry reason not valid: $retryReason")
                        hideLoadingAndShowText(retryButton, R.string.ixrerex_button_retry)
                    }
                }
            }
            visibility = View.VISIBLE
        }
        // This runs after the button is assigned because the jallelor path of
        // populateTipsContainer resets retryButton. A missing container also skips setting the
        // title and image, since populateTipsContainer sets both.
        val tipsContainer: LinearLayoutCompat? = view.findViewById(R.id.face_retry_tips_container)
        tipsContainer?.let { populateTipsContainer(it, inflater) }
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun populateTipsContainer(container: ViewGroup, inflater: LayoutInflater) {
        // With no stored reason, the title, image and tips keep whatever the inflated layout
        // holds.
        val retryReason = ixrerexViewModel.savedState.get<IxrerexRetryReason>("currentRetryData") ?: return

        // A null scan part has no scanMode, so it takes the direct face-code path.
        val retryPart = ixrerexViewModel.scanPart()
        // jalleLor parts go through the code mapping first; every other scan mode reads the reason
        // code directly as a face retry code.
        val (title, tips, faceImage) = if (retryPart?.scanMode == IxrerexScanMode.FACE_JALLELOR) getUiDataForJallelorRetryReason(retryReason) else getUiDataForFaceRetryCode(retryReason.code)

        retryTitle?.text = title
        retryImageView?.setImageResource(faceImage)
        // The title doubles as the image's accessibility description.
        retryImageView?.contentDescription = title
        // Each tip is inflated without attaching, then added in order; for example, a code of 3004
        // adds two rows, each prefixed with a bullet character.
        tips.forEach {
            val tipView =
                inflater.inflate(R.layout.ixrerex_fragment_bullet_point_item, container, false)
            tipView.findViewById<AppCompatTextView>(R.id.tv_bullet_point).text = "\u2022 $it"
            container.addView(tipView)
        }
    }

    /**
     * For example, code 101 maps to 3002 and gets the movement title, tips and image. A code such
     * as 999 maps to null and gets the generic title with the reason's own message as the single
     * tip.
     */
    private fun getUiDataForJallelorRetryReason(retryReason: IxrerexRetryReason): RetryUiData {
        // The button is set back to its retry text only on the jalleLor path; the other path relies
        // on onStart for this.
        hideLoadingAndShowText(retryButton, R.string.ixrerex_button_retry)

        val mappedFaceRetryCode = mapJallelorRetryCodeToFaceRetryReasonOrNull(retryReason.code)

        return if (mappedFaceRetryCode != null) {
            getUiDataForFaceRetryCode(mappedFaceRetryCode)
        } else { // retry reason code not mapped to a face retry reason, display message only
            RetryUiData(
                getString(R.string.ixrerex_face_reject_title_generic),
                listOf(retryReason.message),
                R.drawable.ixrerex_ic_reject_face_general
            )
        }
    }

    /**
     * Only 3002 to 3008 have their own entries, and 3005, 3006 and 3008 share one drawable. Any
     * other code, including 3001 from the jallelor mapping, gets the generic title with the
     * lighting, angle and center tips.
     */
    private fun getUiDataForFaceRetryCode(retryCode: Int): RetryUiData {
        return when (retryCode) {
            3002 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_too_much_movement),
                listOf(
                    getString(R.string.ixrerex_face_help_too_much_movement),
                    getString(R.string.ixrerex_face_help_generic_angle),
                    getString(R.string.ixrerex_face_help_generic_center),
                ),
                R.drawable.ixrerex_ic_face_reject_movement
            )
            3004 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_too_dark),
                listOf(
                    getString(R.string.ixrerex_face_help_too_dark),
                    getString(R.string.ixrerex_face_help_lighting)
                ),
                R.drawable.ixrerex_ic_face_reject_dark
            )
            3003 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_too_bright),
                listOf(
                    getString(R.string.ixrerex_face_help_too_bright),
                    getString(R.string.ixrerex_face_help_lighting)
                ),
                R.drawable.ixrerex_ic_face_reject_lighting
            )
            3006 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_obscured_face),
                listOf(
                    getString(R.string.ixrerex_face_help_obscured_face),
                    getString(R.string.ixrerex_face_help_generic_angle),
                    getString(R.string.ixrerex_face_help_generic_center),
                ),
                R.drawable.ixrerex_ic_face_reject_sunglasses
            )
            3007 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_multiple_people),
                listOf(
                    getString(R.string.ixrerex_face_help_multiple_people),
                    getString(R.string.ixrerex_face_help_generic_angle),
                    getString(R.string.ixrerex_face_help_generic_center),
                ),
                R.drawable.ixrerex_ic_face_reject_multiple
            )
            3008 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_sunglasses),
                listOf(
                    getString(R.string.ixrerex_face_help_sunglasses),
                    getString(R.string.ixrerex_face_help_generic_angle),
                    getString(R.string.ixrerex_face_help_generic_center),
                ),
                R.drawable.ixrerex_ic_face_reject_sunglasses
            )
            3005 -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_eyes_closed),
                listOf(
                    getString(R.string.ixrerex_face_help_eyes_closed),
                    getString(R.string.ixrerex_face_help_lighting),
                ),
                R.drawable.ixrerex_ic_face_reject_sunglasses
            )
            else -> RetryUiData(
                getString(R.string.ixrerex_face_reject_title_generic),
                listOf(
                    getString(R.string.ixrerex_face_help_lighting),
                    getString(R.string.ixrerex_face_help_generic_angle),
                    getString(R.string.ixrerex_face_help_generic_center),
                ),
                R.drawable.ixrerex_ic_reject_face_general
            )
        }
    }

    /**
     * Phones are fixed to portrait; on tablets the method returns null instead of a fixed
     * orientation.
     */
    override fun getRequestedOrientation(): Int? {
        return if (isTabletDevice()) {
            null
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a button left in loading by a click or a PREPARE step shows
        // the retry text again when the fragment restarts.
        hideLoadingAndShowText(retryButton, R.string.ixrerex_button_retry)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed before the view fields are cleared, so no later step callback
        // reaches a fragment without views.
        ixrerexViewModel.scanStep.removeObserver(scanStepObserver)
        retryTitle = null
        retryImageView = null
        retryButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered on each view creation against the view's lifecycle, matching
        // their removal in onDestroyView.
        initObservers()
        // The replay needs both a restored state and a current step of IMAGE_TAKEN; a current
        // PREPARE step is not replayed here.
        if (savedInstanceState != null && ixrerexViewModel.scanStep.value == IxrerexScanStep.IMAGE_TAKEN) {
            // trigger show loading only if IMAGE_TAKEN has already been seen
            // otherwise wait until it is delivered
            scanStepObserver.onChanged(ixrerexViewModel.scanStep.value)
        }
    }

    private fun initObservers() {
        with(ixrerexViewModel) {
            // Binding to viewLifecycleOwner means the observer only gets updates while the view's
            // lifecycle is active.
            scanStep.observe(viewLifecycleOwner, scanStepObserver)
        }
    }

    private fun mapJallelorRetryCodeToFaceRetryReasonOrNull(jallelorRetryCode: Int): Int? {
        // maps an jalleLor retry code to the matching face retry code, null if there is none
        return when (jallelorRetryCode) {
            // Only codes with a matching face code are mapped; for example jalleLor 101 becomes
            // 3002, so it shows the movement title and tips. 2 and 100 both map to 3001, which has
            // no branch of its own in getUiDataForFaceRetryCode and falls to the generic screen.
            2, 100 -> 3001
            // 105 maps to 3005, which shows the eyes-closed title and tips in
            // getUiDataForFaceRetryCode.
            105 -> 3005
            112 -> 3007
            108 -> 3008
            109 -> 3006
            101 -> 3002
            102 -> 3003
            103 -> 3004
            else -> null
        }
    }
}
