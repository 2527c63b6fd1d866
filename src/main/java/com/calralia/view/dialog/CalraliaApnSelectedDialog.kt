/*
 * Dialog fragment that asks the user to confirm an APN step: it shows a title with yes and cancel
 * texts, runs a stored completion callback when yes is tapped, and closes either way. Callers
 * build it through create, which stores the callback before the dialog is shown. The style is set
 * in onCreate, the window animation in onCreateDialog, and the texts and listeners once the view
 * exists.
 */
package com.calralia.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calralia.app.databinding.DialogApnStepCompleteBinding
import com.calvania.calralia.R
import dagger.hilt.android.AndroidEntryPoint
import d9.ViewBindingProperty
import javax.inject.Inject
import t7.ApnStrings
import t7.getCancelLabel
import t7.getTitle
import t7.getYesLabel
import w8.AnalyticsTracker

typealias CompletionCallback = Function0<Unit>

@AndroidEntryPoint
class CalraliaApnSelectedDialog : Hilt_CalraliaApnSelectedDialog(R.layout.dialog_apn_step_complete) {

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val binding by ViewBindingProperty(DialogApnStepCompleteBinding::class.java, this)

    // Held only in memory; if none is set, tapping yes just dismisses.
    private var onContinue: CompletionCallback? = null

    fun setCompletion(completion: CompletionCallback) {
        onContinue = completion
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the dialog is created for the style to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Widget_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.TooltipDialog
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.titleText.text = ApnStrings.getTitle()
        binding.yesButton.text = ApnStrings.getYesLabel()
        binding.cancelText.text = ApnStrings.getCancelLabel()

        binding.cancelText.setOnClickListener { dismiss() }
        binding.yesButton.setOnClickListener {
            // The callback runs before dismiss, while the cancel text only dismisses and never
            // invokes it.
            onContinue?.invoke()
            dismiss()
        }
    }

    companion object {
        fun create(completion: CompletionCallback): CalraliaApnSelectedDialog =
            CalraliaApnSelectedDialog().apply {
                setCompletion(completion)
            }
    }
}
