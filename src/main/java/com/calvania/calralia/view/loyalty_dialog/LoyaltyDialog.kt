/*
 * Shows a titleless dialog whose data-bound layout receives the injected localization manager, and
 * closes the dialog from either of its two buttons. The binding is inflated in onCreateView, and
 * the listeners are attached only afterwards in onViewCreated.
 */
package com.calvania.calralia.view.loyalty_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogLoyaltyBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class LoyaltyDialog : Hilt_LoyaltyDialog() {
    companion object {
    }

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var dataBinding: DialogLoyaltyBinding

    private fun setupListeners() {
        dataBinding.closeButton.setOnClickListener(::onCloseButtonClick)

        dataBinding.secondaryButton.setOnClickListener(::onSecondaryButtonClick)
    }

    private fun onCloseButtonClick(view: View?) {
        // dismissAllowingStateLoss can close the dialog after the host has saved its state, where
        // dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun onSecondaryButtonClick(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun initState(state: LoyaltyDialogState?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Widget_CalraLia_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loyalty, container, false)
        with(dataBinding) {
            // With a lifecycle owner set, observable data bound in the layout refreshes the views.
            lifecycleOwner = this@LoyaltyDialog
            localizationManager = this@LoyaltyDialog.localizationManager
        }
        return dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initState(null)
        setupListeners()
    }
}
