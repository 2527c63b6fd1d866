/*
 * Shows a configurable dialog built from a DialogModel: a title, a description, and controls
 * chosen by the model's type (buttons, text field, toggle, reward view or date picker). The model
 * arrives either through create(), which sets the field before the view exists, or from the view
 * model when that field is null. onViewCreated renders it once and stores it in the view model, so
 * a recreated fragment can render it again. Button clicks pass data to the model's callbacks and
 * then dismiss. Cancel and dismiss events are forwarded to the model's callbacks.
 */
package com.calralia.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.callback.setGone
import ca.setImageUrl
import app.callback.setVisible
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.ui.mysims.birthday.DatePickerFragment
import com.calralia.util.setMargins
import com.calralia.util.setMarginsPixel
import com.calvania.calralia.R
import d9.ViewBindingProperty
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import k8.EventManager
import t7.Str
import t7.zenvedexRewardDescription
import t7.zenvedexRewardTitle
import t7.poweredByLabel
import u8.observe
import w8.AnalyticsTracker
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import dialog.RewardType

@AndroidEntryPoint
class CalraliaDialog : Hilt_CalraliaDialog(R.layout.dialog_calralia) {

    private val binding by ViewBindingProperty(DialogCalraliaBinding::class.java, this)
    val viewModel by viewModels<CalraliaDialogViewModel>()
    /**
     * Set only by create() before the dialog is shown. It is a plain field, so after the fragment
     * is recreated it is null and the copy held by the view model is used instead.
     */
    var model: DialogModel? = null

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var eventManager: EventManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // in onCreate rather than onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.Base_Widget_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null at this point, so the animation is applied only when it exists.
        dialog.window?.attributes?.windowAnimations = R.style.TooltipDialog
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A model passed through create() is drawn right away and copied into the view model, so
        // the copy survives recreation.
        model?.let {
            renderModel(it)
            viewModel.dialogModel.value = it
        }
        // When the first branch has already drawn the model, the field is non-null and this
        // emission is ignored. Otherwise the restored model is drawn and stored in the field, so
        // later emissions do not redraw and onCancel/onDismiss can reach its callbacks.
        observe(viewModel.dialogModel) {
            if (model == null) {
                renderModel(it)
                model = it
            }
        }
        binding.poweredByText.text = Str.poweredByLabel
    }

    private fun renderModel(model: DialogModel) {
        renderTitle(model)
        renderDescription(model)
        renderByType(model)
        // Controls whether back presses and outside touches cancel the dialog. The closable and
        // non-closable single-action types differ only through this flag.
        isCancelable = model.isCancelable
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        model?.onCancel?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.onDismiss?.invoke()
    }

    /**
     * Views are only ever made visible here. A null title or description leaves the view as the
     * layout defines it.
     */
    private fun renderTitle(model: DialogModel) {
        model.title?.let {
            binding.tvDialogTitle.text = it
            binding.tvDialogTitle.setVisible()
        }
    }

    private fun renderDescription(model: DialogModel) {
        model.description?.let {
            binding.tvDialogDescription.text = it
            binding.tvDialogDescription.setVisible()
        }
    }

    private fun renderByType(model: DialogModel) {
        // Types not listed add nothing beyond the title and description.
        when (model.type) {
            DialogType.singleActionNonClosable, DialogType.singleActionClosable -> renderSingleAction(model)
            DialogType.doubleAction -> renderDoubleAction(model)
            DialogType.singleTextField -> renderTextField(model)
            DialogType.toggle -> renderToggle(model)
            DialogType.reward -> renderReward(model)
            DialogType.datePicker -> renderDatePicker(model)
            else -> Unit
        }
    }

    /**
     * Relies on renderTextField, so a model without a textField shows neither the field nor any
     * buttons. With the keyboard and cursor disabled, focusing the field is what opens the picker.
     */
    private fun renderDatePicker(model: DialogModel) {
        renderTextField(model)
        binding.textfield.disableKeyboard()
        binding.textfield.disableCursor()
        binding.textfield.setOnFocused {
            showDatePicker()
        }
    }

    private fun renderToggle(model: DialogModel) {
        binding.toggle.setVisible()
        // A missing toggle config leaves the switch unchecked.
        binding.toggle.isChecked = model.toggle.let { if (it != null) it.checked else false }
        model.toggle?.label?.let {
            binding.toggle.setLabel(it)
        }
        model.rightButton?.let {
            renderRightButton(it, model)
        }
        model.leftButton?.let {
            renderLeftButton(it)
        }
    }

    /**
     * The whole block, buttons included, is skipped when textField is null.
     */
    private fun renderTextField(model: DialogModel) {
        model.textField?.also {
            binding.textfield.setHint(it.hint)
            it.text?.let { text ->
                binding.textfield.setInputText(text)
            }
            binding.textfield.setInputConfig(it.inputType, it.maxLength)
            binding.textfield.setVisible()
            model.rightButton?.let { button ->
                renderRightButton(button, model)
            }
            model.leftButton?.let { button ->
                renderLeftButton(button)
            }
        }
    }

    private fun renderDoubleAction(model: DialogModel) {
        model.leftButton?.let {
            renderLeftButton(it)
        }
        model.rightButton?.let {
            renderRightButton(it, model)
        }
    }

    private fun renderSingleAction(model: DialogModel) {
        model.rightButton?.let {
            renderRightButton(it, model)
        }
        // A single-action dialog hides the left button and gives the right button fixed margins.
        applyButtonMargins()
    }

    private fun renderRightButton(button: DialogButton, model: DialogModel?) {
        binding.btRight.setButtonStyle(button.style)
        binding.btRight.setButtonText(button.text)
        binding.btRight.setOnClickListener {
            // With a configured text field the dialog only closes once the input is valid
            if (model?.textField?.inputType != null) {
                binding.root.clearFocus()
                // When validation fails, onClick is not called and the dialog stays open, so the
                // user can correct the input.
                if (binding.textfield.validate()) {
                    button.onClick?.invoke(binding.textfield.text)
                    dismissAllowingStateLoss()
                }
            } else {
                if (model?.type == DialogType.toggle) {
                    // The toggle state is reported before the button's own callback runs.
                    model.toggle?.onToggle?.invoke(binding.toggle.isChecked == true)
                }
                button.onClick?.invoke(null)
                dismissAllowingStateLoss()
            }
        }
        binding.btRight.setVisible()
    }

    private fun renderLeftButton(button: DialogButton) {
        binding.btLeft.setButtonStyle(button.style)
        binding.btLeft.setButtonText(button.text)
        binding.btLeft.setOnClickListener {
            button.onClick?.invoke(null)
            dismissAllowingStateLoss()
        }
        binding.btLeft.setVisible()
    }

    private fun renderReward(model: DialogModel) {
        // Without reward data nothing here runs, not even the buttons, so only the title and
        // description show.
        val reward = model.reward ?: return

        binding.rewardView.bindReward(reward, eventManager)
        model.rightButton?.let {
            renderRightButton(it, model)
        }
        model.leftButton?.let {
            renderLeftButton(it)
        }
        reward.imageUrl?.let {
            binding.ivPoweredBy.setImageUrl(it)
            binding.groupPoweredBy.setVisible()
        }
        // Adjusts the title's margins to fit the reward layout.
        binding.tvDialogTitle.setMargins(30, 16, 30, 0)
        binding.rewardView.setVisible()
        binding.spaceBottom.setVisible()
        // For ZENVEDEX, the title and description set by renderTitle/renderDescription are
        // overwritten with fixed strings, and the left button is hidden through
        // `applyButtonMargins`.
        if (reward.type == RewardType.ZENVEDEX) {
            binding.tvDialogTitle.text = Str.zenvedexRewardTitle
            binding.tvDialogDescription.text = Str.zenvedexRewardDescription
            binding.tvProminentSubtitle.setVisible()
            binding.tvProminentSubtitle.text = reward.subtitle
            applyButtonMargins()
        }
    }

    private fun showDatePicker() {
        // Shown on childFragmentManager so the picker belongs to this dialog. Cancelling clears
        // focus, so focusing the field again reopens the picker. The values are padded as passed:
        // year 2024, month 3, day 7 gives "2024-03-07".
        DatePickerFragment.newInstance(
            cancelListener = { binding.textfield.clearFocus() },
            onDateSet = { year, month, day ->
                binding.textfield.setInputText("$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}")
            }
        ).show(childFragmentManager, null)
    }

    /**
     * The margins come from dimension resources turned into pixels.
     */
    private fun applyButtonMargins() {
        binding.btRight.setMarginsPixel(
            resources.getDimensionPixelSize(R.dimen.margin_16x),
            resources.getDimensionPixelSize(R.dimen.margin_20x),
            resources.getDimensionPixelSize(R.dimen.margin_16x),
            resources.getDimensionPixelSize(R.dimen.margin_16x)
        )
        binding.btLeft.setGone()
    }

    companion object {
        /**
         * Use this rather than the constructor, because the model must be set before the view is
         * created for the first render.
         */
        fun create(calraliaDialogModel: DialogModel): CalraliaDialog =
            CalraliaDialog().apply {
                model = calraliaDialogModel
            }
    }
}
