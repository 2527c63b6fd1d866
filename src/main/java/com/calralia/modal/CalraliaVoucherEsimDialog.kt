/*
 * Shows a full-screen notice that a voucher reward was redeemed, built from the operator, the
 * country or country count, and the packages. The dialog has an OK button and a button for viewing
 * eSIMs. The model is read back in onCreate before any view exists, and setupUI fills the views
 * from it in onViewCreated. The selection callback is held only in a field. Each time the dialog
 * resumes, onResume reports the screen to the tracker.
 */
package com.calralia.modal

import android.app.Dialog
import android.os.Bundle
import android.view.View
import analytics.Mobilytics
import com.calralia.modals.databinding.DialogCalraliaVoucherEsimBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.countriesLabel
import app.localization.getVoucherRewardRedeemedMessage
import app.localization.getVoucherRewardViewMyEsimsButton
import app.localization.okButtonText
import com.calvania.calralia.R
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate

/**
 * Dialog shown after a voucher reward is redeemed. The model is also kept in the arguments, from
 * which onCreate reads it back when the system recreates the dialog.
 */
@AndroidEntryPoint
class CalraliaVoucherEsimDialog : Hilt_CalraliaVoucherEsimDialog(R.layout.dialog_calralia_voucher_esim) {
    @Inject lateinit var analytics: PreferenceStorage
    /**
     * Hilt injects this field before onCreate, so onResume can use it.
     */
    @Inject
    internal lateinit var mobilytics: Mobilytics

    private val binding: DialogCalraliaVoucherEsimBinding by FragmentViewBindingDelegate(DialogCalraliaVoucherEsimBinding::class.java, this)

    /**
     * Receives null from the eSIMs button; no other caller passes it a value.
     */
    private var onSelected: ((String?) -> Unit)? = null

    private var dialogModel: CalraliaVoucherEsimDialogModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // The cast with as? gives null when the key is missing or holds another type, and setupUI
        // then throws.
        @Suppress("DEPRECATION")
        dialogModel = arguments?.getSerializable(KEY_MODEL) as? CalraliaVoucherEsimDialogModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the dialog reports the screen again.
        mobilytics.trackScreen(ScreenName.ESIM_VOUCHER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // A missing model throws rather than showing a blank dialog.
        dialogModel?.let { dialogModel ->
            binding.run {
                val loc = LocaleHolder
                // The redeemed message and the operator title go on separate lines.
                expiryText.text = loc.getVoucherRewardRedeemedMessage() + '\n' + dialogModel.operatorTitle
                codeText.text =
                    StringBuilder()
                        .apply {
                            // For example, 0 gives an empty first line, 1 gives countryTitle, and
                            // 3 gives "3 " followed by the countries label. Any count other than 0
                            // or 1, negatives included, takes the else branch.
                            when (dialogModel.countriesSize) {
                                0 -> append("")
                                1 -> append(dialogModel.countryTitle)
                                else -> append("${dialogModel.countriesSize} ${loc.countriesLabel()}")
                            }
                        }.append('\n')
                        .append(dialogModel.packagesTitle)
                        .toString()
                // detailText carries the view-eSIMs label and opens that path, while titleText
                // carries the OK label and only closes.
                detailText.text = loc.getVoucherRewardViewMyEsimsButton()
                titleText.text = loc.okButtonText()

                titleText.setOnClickListener {
                    dismiss()
                }

                detailText.setOnClickListener {
                    // The callback runs before dismiss and always receives null.
                    onSelected?.invoke(null)
                    dismiss()
                }
            }
        } ?: run {
            // A null model throws here instead of leaving the texts blank.
            throw IllegalArgumentException("Required value was null.")
        }
    }

    fun setOnSelected(value: ((String?) -> Unit)?) {
        onSelected = value
    }

    companion object {
        /**
         * newInstance writes under this key and onCreate reads from it, so the two must match.
         */
        private const val KEY_MODEL = "dialog_model"

        fun newInstance(
            dialogModel: CalraliaVoucherEsimDialogModel,
            completion: ((String?) -> Unit)
        ) = CalraliaVoucherEsimDialog().apply {
            // onCreate later replaces this field with the copy it reads from the arguments.
            this.dialogModel = dialogModel
            // putSerializable works because the model class implements Serializable.
            arguments = Bundle().apply { putSerializable(KEY_MODEL, dialogModel) }
            setOnSelected(completion)
        }
    }
}
