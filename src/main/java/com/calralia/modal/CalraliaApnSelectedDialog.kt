/*
 * A dialog fragment with a cancel action and a confirm action. newInstance stores a completion
 * callback, onCreate sets the no-title style, onCreateDialog adds the window animation, and
 * onViewCreated binds the localized texts and click listeners. Confirming runs the callback and
 * then dismisses, while cancelling only dismisses.
 */
package com.calralia.modal

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calralia.modals.databinding.DialogApnStepCompleteBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.common.FragmentViewBindingDelegate
import app.res.LayoutIds
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.apnSettingsDialogTitle
import app.localization.apnSettingsYesButton
import app.localization.getOfflineCancelButton
import app.resources.StyleIds
import preferences.PreferenceStorage

@AndroidEntryPoint
class CalraliaApnSelectedDialog : Hilt_CalraliaApnSelectedDialog(LayoutIds.dialogApnStepComplete) {

    companion object {
        fun newInstance(completion: () -> Unit) = CalraliaApnSelectedDialog().apply {
            setOnConfirm(completion)
        }
    }

    @Inject
    lateinit var viewModelFactory: PreferenceStorage
    private val binding: DialogApnStepCompleteBinding by FragmentViewBindingDelegate(DialogApnStepCompleteBinding::class.java, this)
    private var onConfirm: (() -> Unit)? = null


    private fun bindViews() {
        binding.descriptionText.text = LocaleHolder.apnSettingsDialogTitle
        binding.actionButton.text = LocaleHolder.apnSettingsYesButton
        binding.titleText.text = LocaleHolder.getOfflineCancelButton()
        binding.titleText.setOnClickListener(::onCancelClick)
        binding.actionButton.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    /**
     * The callback runs before dismissal, and if none was set, confirming only dismisses.
     */
    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    fun setOnConfirm(h: () -> Unit) {
        onConfirm = h
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.dialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .also { dialog ->
            dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs the created view, so texts and listeners are set here and not earlier.
        bindViews()
    }
}
