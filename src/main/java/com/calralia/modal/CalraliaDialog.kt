/*
 * Shows a modal dialog built from a DialogModel: it fills in the title, description and logo, then
 * picks a layout by the model's style (buttons, text field, toggle, reward, date picker or plain
 * text). The model is handed in through newInstance or setModel before the dialog is shown. It is
 * also copied into the fragment-scoped view model, so a recreated fragment whose model field is
 * empty can rebind from modelLiveData. Button clicks run the button's completion and then dismiss;
 * cancel and dismiss events go to the model's own callbacks.
 */
package com.calralia.modal

import app.analytics8.EventTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calralia.app.databinding.DialogCalraliaBinding
import dialog.CalraliaDialogViewModel
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogTextField
import dialog.DialogType
import dialog.RewardType
import app.callback.setGone as gone
import app.callback.loadImage
import app.callback.setMargins
import app.callback.setMarginsDp
import app.callback.setVisible as visible
import app.localization.LocaleHolder
import app.localization.zenvedexEarnSubtitle
import app.localization.zenvedexEarnTitle
import app.localization.getEsimEarnPoweredByLabel
import app.event.observeNonNull
import app.ui.common.FragmentViewBindingDelegate
import javax.inject.Inject

class CalraliaDialog : Hilt_CalraliaDialog(R.layout.dialog_calralia) {

    private val binding: DialogCalraliaBinding by FragmentViewBindingDelegate(
        DialogCalraliaBinding::class.java,
        this,
    )
    /**
     * Null until setModel runs. A plain field, so it is empty again when the fragment is
     * recreated; onViewCreated then refills it from the view model, and onResume closes the dialog
     * if it is still null.
     */
    private var model: DialogModel? = null

    @Inject
    lateinit var eventManager: EventTracker

    /**
     * Scoped to this fragment through viewModels(), so modelLiveData outlives configuration
     * changes that clear the model field.
     */
    val viewModel: CalraliaDialogViewModel by viewModels()

    companion object {
        // Sets the model directly on the new instance rather than through arguments, so nothing
        // here restores it except the view model copy.
        fun newInstance(
            calraliaDialogModel: DialogModel,
        ): CalraliaDialog {
            return CalraliaDialog().also {
                it.setModel(calraliaDialogModel)
            }
        }
    }

    fun setModel(dialogModel: DialogModel) {
        this.model = dialogModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // On first show the model is bound at once and also stored in the view model for any later
        // recreation.
        model?.let { dialogModel ->
            bindModel(dialogModel)
            viewModel.modelLiveData.value = dialogModel
        }
        // When the branch above has already run, this.model is non-null, so the observer skips a
        // second bind. After recreation the field is null, and the stored value is bound and kept.
        observeNonNull(viewModel.modelLiveData) { model ->
            // Bind only once, when this dialog has no model yet
            if (this.model == null) {
                bindModel(model!!)
                this.model = model
            }
        }

        // Set on every view creation whatever the model is; it is shown only when bindReward makes
        // groupPoweredBy visible.
        binding.tvPoweredBy.text = LocaleHolder.getEsimEarnPoweredByLabel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        model?.onCancel?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.onDismiss?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The empty let returns Unit, which is non-null, so run executes only when model is null.
        model?.let {
        } ?: run {
            // Nothing to show without a model
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.run {
                windowAnimations = R.style.DialogFadeAnimation
            }
        }

    private fun bindModel(model: DialogModel) {
        bindTitle(model)
        bindDescription(model)
        bindLogo(model.logo)
        bindDialogType(model)
        // Whether back press or an outside touch cancels the dialog comes only from this model
        // flag, also for the closable and non-closable single-action styles.
        isCancelable = model.canDismissableOnBackgroundTouch
    }

    /**
     * The when covers every DialogType. doubleActionCheckout binds no buttons, leaving only the
     * title, description and logo.
     */
    private fun bindDialogType(model: DialogModel) =
        when (model.style) {
            DialogType.singleActionNonClosable -> {
                bindSingleAction(model)
            }

            DialogType.singleActionClosable -> {
                bindSingleAction(model)
            }

            DialogType.doubleAction -> {
                bindDoubleAction(model)
            }

            DialogType.singleTextField -> {
                bindTextField(model)
            }

            DialogType.toggle -> {
                bindToggle(model)
            }

            DialogType.doubleActionCheckout -> {}
            DialogType.reward -> {
                bindReward(model)
            }

            DialogType.datePicker -> {
                bindDatePicker(model)
            }

            DialogType.plainDescription -> {
                bindPlainDescription(model)
            }
        }

    /**
     * Reuses the text-field binding, then blocks the soft keyboard and cursor so that focusing the
     * field opens the date picker instead of typing.
     */
    private fun bindDatePicker(model: DialogModel) =
        bindTextField(model).also {
            binding.textfield.disableSoftInput()
            binding.textfield.hideCursor()
            binding.textfield.onFocused = {
                showDatePicker()
            }
        }

    /**
     * The same as double action, except the description is aligned to the start instead of the
     * layout's default.
     */
    private fun bindPlainDescription(model: DialogModel) =
        bindDoubleAction(model).also {
            binding.tvDialogDescription.gravity = Gravity.START
        }

    /**
     * With no reward in the model nothing is bound beyond the title, description and logo, not
     * even the buttons.
     */
    private fun bindReward(model: DialogModel) {
        model.reward?.let {
            binding.rewardView.bind(reward = it, eventManager = eventManager)
            model.rightButton?.let { bindRightButton(it, model) }
            model.leftButton?.let { bindLeftButton(it) }

            // Load sponsor logo if available
            it.sponsorImageUrl?.let { sponsorImageUrl ->
                binding.ivPoweredBy.loadImage(sponsorImageUrl)
                binding.groupPoweredBy.visible()
            }
            // The margins are in dp: 30 left and right, 16 top, 0 bottom.
            binding.tvDialogTitle.setMarginsDp(30, 16, 30, 0)
            binding.rewardView.visible()
            binding.spaceBottom.visible()

            // For zenvedex rewards the localized earn texts replace the title and subtitle set
            // earlier by bindTitle and bindDescription.
            if (it.style == RewardType.ZENVEDEX) {
                binding.tvDialogTitle.text = LocaleHolder.zenvedexEarnTitle()
                binding.tvDialogDescription.text = LocaleHolder.zenvedexEarnSubtitle()
                binding.tvProminentSubtitle.visible()
                binding.tvProminentSubtitle.text = it.amount
                // Also hides the left button, so the zenvedex layout shows only the right button
                // even when the model has a left one.
                applyButtonLayout()
            }
        }
    }

    /**
     * Puts the same zenvedex margin on all four sides of the right button and hides the left one.
     * Used for single-action styles and zenvedex rewards.
     */
    private fun applyButtonLayout() {
        binding.btRight.setMargins(
            resources.getDimensionPixelSize(R.dimen.zenvedex_flow_modal_button_margin),
            resources.getDimensionPixelSize(R.dimen.zenvedex_flow_modal_button_margin),
            resources.getDimensionPixelSize(R.dimen.zenvedex_flow_modal_button_margin),
            resources.getDimensionPixelSize(R.dimen.zenvedex_flow_modal_button_margin),
        )

        binding.btLeft.gone()
    }

    private fun bindToggle(model: DialogModel) {
        binding.toggle.visible()
        // A missing switch or a null isOn both leave the toggle unchecked.
        binding.toggle.isChecked = model.dialogSwitch?.isOn ?: false
        model.dialogSwitch?.switchLabelText?.let {
            binding.toggle.label = it
        }

        model.rightButton?.let {
            bindRightButton(it, model)
        }
        model.leftButton?.let {
            bindLeftButton(it)
        }
    }

    /**
     * The buttons are bound inside this block, so a model with no firstTextField shows neither the
     * field nor any buttons.
     */
    private fun bindTextField(model: DialogModel) {
        model.firstTextField?.let { firstTextField: DialogTextField ->
            binding.textfield.setHint(firstTextField.placeholder)
            firstTextField.defaultText?.let {
                binding.textfield.setText(it)
            }

            binding
                .textfield
                .configure(firstTextField.validationRule, firstTextField.type)
            binding
                .textfield
                .visible()

            model.rightButton?.let { bindRightButton(it, model) }
            model.leftButton?.let { bindLeftButton(it) }
        }
    }

    private fun bindSingleAction(model: DialogModel) {
        model.rightButton?.let {
            bindRightButton(it, model)
        }
        applyButtonLayout()
    }

    /**
     * The left button never reads the text field; its completion always gets null before the
     * dialog closes.
     */
    private fun bindLeftButton(button: DialogButton) {
        binding.btLeft.buttonStyle = button.style
        binding.btLeft.buttonText = button.title
        binding.btLeft.setOnClickListener {
            button.completion?.invoke(null)
            dismissAllowingStateLoss()
        }
        binding.btLeft.visible()
    }

    private fun bindRightButton(
        button: DialogButton,
        model: DialogModel,
    ) {
        binding.btRight.buttonStyle = button.style
        binding.btRight.buttonText = button.title
        // If the text field has a validation rule, the click clears focus and validates. On
        // failure the dialog stays open and the completion is not called. On success the
        // completion gets the field text. Without a rule, the style decides what happens.
        binding.btRight.setOnClickListener {
            model.firstTextField?.validationRule?.let {
                binding.root.clearFocus()
                if (binding
                        .textfield
                        .validate()
                ) {
                    button.completion?.invoke(binding.textfield.getText())
                    dismissAllowingStateLoss()
                }
            } ?: when (model.style) {
                DialogType.singleActionClosable,
                DialogType.singleActionNonClosable,
                DialogType.singleTextField,
                DialogType.datePicker,
                DialogType.doubleActionCheckout,
                DialogType.plainDescription,
                DialogType.reward,
                DialogType.doubleAction,
                -> {
                    button.completion?.invoke(null)
                    dismissAllowingStateLoss()
                }

                DialogType.toggle -> {
                    // The toggle's current state goes to the switch listener before the
                    // completion, so both run before the dismiss.
                    model.dialogSwitch?.toggleListener?.invoke(binding.toggle.isChecked ?: false)
                    button.completion?.invoke(null)
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.btRight.visible()
    }

    /**
     * The left button is bound before the right one; either is shown only when the model defines
     * it.
     */
    private fun bindDoubleAction(model: DialogModel) {
        model.leftButton?.let {
            bindLeftButton(it)
        }
        model.rightButton?.let {
            bindRightButton(it, model)
        }
    }

    private fun bindTitle(model: DialogModel) {
        model.title?.let { title ->
            binding.tvDialogTitle.text = title
            binding.tvDialogTitle.visible()
        }
    }

    private fun bindDescription(model: DialogModel) {
        model.subtitle?.let { subtitle ->
            binding.tvDialogDescription.text = subtitle
            binding.tvDialogDescription.visible()
        }
    }

    /**
     * logo is a drawable resource id used as the background; null hides the image.
     */
    private fun bindLogo(logo: Int?) {
        logo?.let {
            binding.imageQuaroBex.setBackgroundResource(it)
            binding.imageQuaroBex.visible()
        } ?: binding.imageQuaroBex.gone()
    }

    /**
     * Fills the field with the year, a dash, the month and day each padded to two digits, for
     * example month 3 and day 7 give "03" and "07", while 11 stays "11". Closing the picker clears
     * focus, so focusing the field again reopens it.
     */
    private fun showDatePicker() {
        DatePickerFragment
            .newInstance(
                onDismissListener = {
                    binding.textfield.clearFocus()
                },
                onResult = { year, month, day ->
                    binding.textfield.setText("$year-${"$month".padStart(2, '0')}-${"$day".padStart(2, '0')}")
                },
            ).show(childFragmentManager, null)
    }
}
