/*
 * Shows an eIDAS help screen with a formatted description and a continue button that starts the
 * view model's scan part. Once the view exists, the fragment observes the activity-scoped view
 * model's scan step. On RETRY it reads the stored retry reason and passes an error state to the
 * callback. On ATTACH_ACTIVITY it attaches the scan part to the host activity. The error-state
 * buttons either retry the scan part with the stored reason or reset the view model and return the
 * SDK state to document selection.
 */
package com.ixrerex.defaultui.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import com.ixrerex.sdk.views.IxrerexActivityAttacher
import ixrerex.dui.IxrerexViewModel
import ixrerex.dui.SdkState
import ixrerex.dui.applyNicknameSupport

private const val TAG = "EidasHelpFragment"

internal class EidasHelpFragment : BaseFragment() {

    private val ixrerexViewModel: IxrerexViewModel by activityViewModels()
    private lateinit var continueButton: MaterialButton

    override fun getRequestedOrientation(): Int? {
        // Tablets request no orientation (null), while phones request portrait.
        return if (isTabletDevice()) {
            null
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    override fun createLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.ixrerex_fragment_eidas_help, container, false)
        continueButton = fragmentView.findViewById(R.id.btn_continue)
        continueButton.setOnClickListener {
            // Loading is shown on the button before the start call. If the view model has no scan
            // part, nothing is started.
            showLoading(continueButton)
            ixrerexViewModel.getScanPart()?.start()
        }

        val descriptionView = fragmentView.findViewById<AppCompatTextView>(R.id.eidas_description)
        // If the fragment has no context, the description keeps the text from the layout.
        context?.let {
            descriptionView.setText(formatEidasDescription(it))
        }


        fragmentView.findViewById<AppCompatTextView>(R.id.eidas_title)?.applyNicknameSupport()

        return fragmentView
    }

    /**
     * Splits the description into paragraphs and makes quoted text and the last paragraph bold.
     */
    fun formatEidasDescription(context: Context): SpannableStringBuilder {
        val inputString = context.getString(R.string.ixrerex_eidas_description)
        // Each line break is doubled so that the later split on "\n\n" gives one entry per
        // original line. For example, "A\nB" becomes "A\n\nB" and splits into ["A", "B"]. Blank
        // lines already in the input produce empty entries, which the lastOrNull filter skips.
        val stringData = inputString.replace("\n", "\n\n", false)
        val paragraph = SpannableStringBuilder(stringData)


        // Matches text in straight, curly, low, guillemet and corner quotes. A straight quote
        // closes with the same character; a single straight quote counts only when it is not
        // inside a word, so apostrophes in contractions are not taken as quotes. The lazy .+?
        // keeps each pair separate. Matches never cross a line break.
        val textToBeReplaced = Regex(""""(.+?)"|(?<![\p{L}\p{N}])'(.+?)'(?![\p{L}\p{N}])|“(.+?)”|„(.+?)“|„(.+?)”|‚(.+?)’|«(.+?)»|‹(.+?)›|「(.+?)」|『(.+?)』""")

        // The span uses the whole match range, so the quote marks are bold too. The range end is
        // inclusive, hence the +1. For example, in Say "hi" the match covers 4..7 and the span
        // covers 4 to 8.
        textToBeReplaced.findAll(stringData).forEach { matchResult ->
            paragraph.setSpan(
                StyleSpan(Typeface.BOLD),
                matchResult.range.first,
                matchResult.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Extract the text that is meant to be in bold
        val paragraphs = stringData.split("\n\n")
        // This is the last paragraph that is not blank, so a trailing newline does not select an
        // empty entry. It is null only when every entry is blank.
        val boldParts = paragraphs.lastOrNull { it.isNotBlank() }

        // Apply boldSpan to the string
        boldParts?.let { boldText ->
            val startIndex = stringData.indexOf(boldText)
            // The end is exclusive, so the span covers exactly the characters of boldText starting
            // at its first occurrence.
            val endIndex = startIndex + boldText.length
            paragraph.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return paragraph
    }


    /**
     * The observer is removed before the view is torn down, so handleScanStep no longer runs for
     * this view.
     */
    override fun onDestroyView() {
        // Clean up observers
        ixrerexViewModel.scanStep.removeObserver(scanStepObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner limits delivery to the view's lifetime. LiveData also
        // delivers the current value on start, so a step that is already set is handled right
        // away.
        ixrerexViewModel.scanStep.observe(viewLifecycleOwner, scanStepObserver)

    }


    /**
     * This field is initialised when the fragment is constructed, before any lifecycle callback
     * can use it.
     */
    private val scanStepObserver = Observer<IxrerexScanStep?> { handleScanStep(it) }

    private fun handleScanStep(step: IxrerexScanStep?) {
        Log.i(TAG, "Event ${step?.name} received")
        when (step) {
            // The reason comes from the saved state key "currentRetryData". If it is absent,
            // nothing is shown. A value of another type would throw a ClassCastException.
            IxrerexScanStep.RETRY -> {
                (ixrerexViewModel.savedStateHandle["currentRetryData"] as IxrerexRetryReason?)?.let {
                    handleRetryState(it)
                }
            }

            IxrerexScanStep.ATTACH_ACTIVITY -> {
                val activity: FragmentActivity? = activity
                val scanPart: IxrerexScanPart? = ixrerexViewModel.getScanPart()
                // The step is ignored unless both the host activity and a scan part exist.
                if (activity != null && scanPart != null) {
                    IxrerexActivityAttacher(activity).attach(scanPart)
                }
            }

            else -> Unit
        }
    }


    private fun handleRetryState(retryReason: IxrerexRetryReason) {
        // Code 2 shows a confirm button that leads back to document selection. Any other code
        // shows the reason's message with the default retry button.
        val loadingState = when (retryReason.code) {
            2 -> {
                buildErrorState(
                    getString(R.string.ixrerex_di_back_to_document_selection),
                    buttonTextResId = R.string.ixrerex_id_confirm_button_confirm,
                    clickListener = userCancellationClickListener
                )
            }

            else -> {
                buildErrorState(retryReason.message, clickListener = retryClickListener)
            }
        }
        // With no callback, the error state is built but not shown.
        callback?.updateLoadingState(loadingState)
    }

    private val userCancellationClickListener = View.OnClickListener {
        // The step and update are cleared before the SDK state changes, so a stale RETRY step is
        // not handled again.
        ixrerexViewModel.reset()
        ixrerexViewModel.scanStep.value = null
        ixrerexViewModel.scanUpdate.value = null
        Log.v("SdkState: ViewModel set SELECTION_DOCUMENT")
        ixrerexViewModel.sdkState.value = SdkState.SELECTION_DOCUMENT
    }

    private val retryClickListener = View.OnClickListener {
        val retryReason = ixrerexViewModel.savedStateHandle["currentRetryData"] as IxrerexRetryReason?
        if (retryReason != null) {
            // The retry runs, and loading is hidden, only when a stored reason exists.
            ixrerexViewModel.getScanPart()?.retry(retryReason)
            callback?.hideLoading()
        }
    }



    /**
     * By default the description is empty and the button shows the retry text.
     */
    private fun buildErrorState(
        title: String,
        description: String = "",
        @StringRes buttonTextResId: Int = R.string.ixrerex_button_retry,
        clickListener: View.OnClickListener
    ) = LoadingView.State(
        viewState = LoadingView.ViewState.ERROR,
        title = title,
        description = description,
        buttonTextResId = buttonTextResId,
        clickListener = clickListener
    )
}
