/*
 * Shows a configurable dialog built from a DialogConfig. newInstance stores the config in a plain
 * field, onCreateView inflates the binding, and onViewCreated passes the config to bindModel,
 * which picks a layout branch by type and then sets cancelability, title and description. The
 * config is also copied into the view model, so when the field is empty after recreation the
 * observer rebinds from the kept copy. Button clicks run the config's callbacks and dismiss the
 * dialog, and the dismiss and cancel hooks forward to the config's onDismiss and onCancel.
 */
package com.calvania.calralia.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.ui.mysims.birthday.DatePickerFragment
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.setMargins
import dagger.hilt.android.AndroidEntryPoint
import databinding.AiraloDialogBinding
import dialogmodel.DialogButton
import dialogmodel.DialogConfig
import dialogmodel.DialogType
import javax.inject.Inject
import localization.LocalizationManager
import viewext.hide
import viewext.loadImage
import viewext.show

@AndroidEntryPoint
class CalraliaDialog : Hilt_CalraliaDialog() {
    /**
     * Keeps the config across recreation, because the model field below does not.
     */
    val viewModel: CalraliaDialogViewModel by viewModels()

    companion object {
        // Sets the config on a field rather than in fragment arguments, so it survives recreation
        // only through the view model copy made in onViewCreated.
        fun newInstance(calraliaDialogModel: DialogConfig): CalraliaDialog {
            val fragment = CalraliaDialog()
            fragment.model = calraliaDialogModel
            return fragment
        }
    }

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Null until onCreateView runs, which is why every bind step goes through safe calls.
     */
    private var binding: AiraloDialogBinding? = null

    /**
     * Null until newInstance sets it or the view model observer restores it; each bind method
     * skips its work on null.
     */
    var model: DialogConfig? = null

    /**
     * Single-action types go to bindDoubleAction, which shows only the secondary button, while
     * doubleAction goes to bindSingleAction, which shows both buttons. A null or unlisted type
     * binds no controls, leaving only title and description.
     */
    private fun bindByType(model: DialogConfig?) {
        when (model?.type) {
            DialogType.singleActionNonClosable, DialogType.singleActionClosable -> bindDoubleAction(model)
            DialogType.doubleAction -> bindSingleAction(model)
            DialogType.singleTextField -> bindTextField(model)
            DialogType.toggle -> bindToggle(model)
            DialogType.reward -> bindReward(model)
            DialogType.datePicker -> bindFocusableTextField(model)
            else -> {}
        }
    }

    /**
     * Seeds the switch from the config and defaults to unchecked; its final state reaches onToggle
     * only when the secondary button is pressed.
     */
    private fun bindToggle(model: DialogConfig?) {
        binding?.toggle?.show()
        binding?.toggle?.isChecked = model?.toggle?.checked ?: false
        val label = model?.toggle?.label
        if (label != null) binding?.toggle?.setLabel(label)
        model?.secondaryButton?.let { bindSecondaryButton(it, model) }
        model?.primaryButton?.let { bindPrimaryButton(it) }
    }

    private fun bindDoubleAction(model: DialogConfig?) {
        model?.secondaryButton?.let { bindSecondaryButton(it, model) }
        layoutButtons()
    }

    private fun bindDescription(model: DialogConfig?) {
        val description = model?.description
        if (description != null) {
            binding?.tvDescription?.text = description
            binding?.tvDescription?.show()
        }
    }

    private fun bindTitle(model: DialogConfig?) {
        model?.title?.let {
            binding?.tvTitle?.text = it
            binding?.tvTitle?.show()
        }
    }

    /**
     * With no textField in the config, nothing is bound here, not even the buttons.
     */
    private fun bindTextField(model: DialogConfig?) {
        model?.textField?.let {
            binding?.textfield?.setHint(it.hint)
            it.text?.let { text -> binding?.textfield?.setText(text) }
            binding?.textfield?.setInput(it.inputFilter, it.inputType)
            binding?.textfield?.show()
            model.secondaryButton?.let { button -> bindSecondaryButton(button, model) }
            model.primaryButton?.let { button -> bindPrimaryButton(button) }
        }
    }

    /**
     * Reuses the text field for dates: focusing it opens the picker instead of letting the user
     * type.
     */
    private fun bindFocusableTextField(model: DialogConfig?) {
        bindTextField(model)
        binding?.textfield?.resetState()
        binding?.textfield?.prepareFocus()
        binding?.textfield?.setOnFocused { showDatePicker() }
    }

    /**
     * The first callback clears the field's focus, so a later focus can open the picker again. The
     * second writes year-month-day with zero padding; for example, month 3 and day 7 become
     * "-03-07".
     */
    private fun showDatePicker() {
        DatePickerFragment.newInstance({
            binding?.textfield?.clearFocus()
        }, { year, month, day ->
            binding?.textfield?.setText(
                "$year-${month.toString().padStart(2, '0')}-${
                    day.toString().padStart(2, '0')
                }"
            )
        }).show(childFragmentManager, null)
    }

    private fun bindSingleAction(model: DialogConfig?) {
        model?.primaryButton?.let { bindPrimaryButton(it) }
        model?.secondaryButton?.let { bindSecondaryButton(it, model) }
    }

    private fun bindPrimaryButton(button: DialogButton) {
        binding?.primaryButton?.setButtonStyle(button.buttonStyle)
        binding?.primaryButton?.setButtonText(button.text)
        // Passes no value to the callback, then dismisses with state loss allowed, so a click
        // after the state is saved does not throw.
        binding?.primaryButton?.setOnClickListener {
            button.onClick?.invoke(null)
            dismissAllowingStateLoss()
        }
        binding?.primaryButton?.show()
    }

    private fun bindSecondaryButton(button: DialogButton, model: DialogConfig?) {
        binding?.secondaryButton?.setButtonStyle(button.buttonStyle)
        binding?.secondaryButton?.setButtonText(button.text)
        binding?.secondaryButton?.setOnClickListener {
            // With no input filter, the press confirms at once, and toggle dialogs also report the
            // switch state. With a filter, the field must pass isValid, or the dialog stays open
            // with the callback not run.
            when {
                model?.textField?.inputFilter == null -> {
                    if (model?.type == DialogType.toggle) model.toggle?.onToggle?.invoke(binding?.toggle?.isChecked ?: false)
                    button.onClick?.invoke(null)
                    dismissAllowingStateLoss()
                }
                else -> {
                    binding?.root?.clearFocus()
                    if (binding?.textfield?.isValid() == true) {
                        button.onClick?.invoke(binding?.textfield?.text)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        binding?.secondaryButton?.show()
    }

    /**
     * A missing reward returns before any buttons are bound.
     */
    private fun bindReward(model: DialogConfig?) {
        val reward = model?.reward ?: return
        binding?.rewardView?.bind(reward, localizationManager)

        model.secondaryButton?.let { bindSecondaryButton(it, model) }
        model.primaryButton?.let { bindPrimaryButton(it) }

        if (reward.poweredBy != null) {
            binding?.ivPoweredBy?.let { loadImage(it, reward.poweredBy) }
            binding?.groupPoweredBy?.show()
        }
        // Title margins change only for reward dialogs.
        binding?.tvTitle?.setMargins(30, 16, 30, 0)
        binding?.rewardView?.show()
        binding?.spaceBottom?.show()
    }

    /**
     * Hides the primary button and changes the secondary button's margins so it stands alone.
     */
    private fun layoutButtons() {
        binding?.secondaryButton?.setMargins(16, 16, 16, 30)
        binding?.primaryButton?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Widget_CalraLia_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.TooltipDialog
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the field before returning, since the bind calls in onViewCreated read it.
        val binding = AiraloDialogBinding.inflate(inflater)
        binding.localizationManager = localizationManager
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.let {
            bindModel(it)
            // Kept in the view model so the dialog can be rebuilt after recreation
            viewModel.dialogConfig.value = it
        }
        observe(this, viewModel.dialogConfig) {
            // Only used when the model was lost, e.g. after the fragment was recreated
            if (model == null) {
                bindModel(it)
                model = it
            }
        }
    }

    /**
     * The type branch runs first, then cancelability (true when there is no config), then title
     * and description, each shown only when present.
     */
    fun bindModel(model: DialogConfig?) {
        bindByType(model)
        isCancelable = model?.cancelable ?: true
        bindTitle(model)
        bindDescription(model)
    }

    /**
     * Runs after every dismissal, including the button clicks above, so onDismiss also fires after
     * a confirmation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.onDismiss?.invoke()
    }

    /**
     * Called on a back press or outside touch when the dialog is cancelable; the dialog is then
     * dismissed too, so onDismiss follows.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        model?.onCancel?.invoke()
    }
}
