/*
 * Card entry form with number, expiry, name and CVV fields. Its getters feed either Stripe
 * PaymentMethodCreateParams or an UpdateCreditCardRequest. configure must run first: it stores
 * edit mode and the fragment manager, sets hints, text direction, validation rules, accessibility
 * and the expiry focus handler, locks number and CVV in edit mode, and sets currentMonth to the
 * present month. The expiry field takes no typing; focusing it opens ExpirationDatePickerDialog,
 * whose month and year callbacks update currentMonth and currentYear and rewrite the field as
 * MM/YY.
 */
package com.calralia.creditcard.presentation.components

import app.accessibility.AccessibilityServiceChecker
import app.accessibility.HelperSource
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.calralia.creditcard.databinding.CvCreditCardBinding
import com.calralia.creditcard.presentation.ExpirationDatePickerDialog
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.TextfieldValidator
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import app.callback.setAccessibilityImportant
import java.util.Calendar
import app.localization.LocaleHolder
import app.localization.getCardCvvRequiredError
import app.localization.getCardExpireDateRequiredError
import app.localization.getCardNameRequiredError
import app.localization.getCardNumberInvalidError
import app.localization.getCardNumberRequiredError
import app.localization.getCreditCardCvvPlaceholder
import app.localization.getCreditCardExpirationPlaceholder
import app.localization.getCreditCardNamePlaceholder
import app.localization.getCreditCardNumberPlaceholder
import app.payment.card.CreditCardFormatter

class CvCreditCardInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var editMode = false
    var childFragmentManager: FragmentManager? = null

    var currentMonth = "01"
    /**
     * Holds the last two digits of the current year, matching the YY part of the field.
     */
    var currentYear = Calendar.getInstance()[Calendar.YEAR].toString().takeLast(2)
    private val accessibilityChecker: HelperSource = AccessibilityServiceChecker(context)
    private val binding: CvCreditCardBinding =
        CvCreditCardBinding.inflate(LayoutInflater.from(context), this, true)

    val cardName: String get() = binding.nameField.getText()
    val cardNumber: String get() = binding.cardNumberField.number
    val cvv: String get() = binding.cvvField.getText()
    /**
     * expMonth and expYear split the expiry text at "/", so "MM/YY" gives month MM and year YY.
     */
    val expMonth: String get() = binding.expiryField.getText().split("/").first()
    val expYear: String get() = binding.expiryField.getText().split("/")[1]
    val expireDate: String get() = binding.expiryField.getText()
    /**
     * Read from the input text as typed, not from number. It is null when the input view or its
     * text is null.
     */
    val lastFourDigits: String?
        get() = binding.cardNumberField.getEtInput()?.text?.takeLast(4)?.toString()

    /**
     * Missing or non-numeric expiry parts become 0, so an empty expiry gives month 0 and year 0
     * here rather than an exception.
     */
    fun getStripePaymentMethodCreateParams() = PaymentMethodCreateParams.createCard(
        CardParams(
            number = binding.cardNumberField.number,
            expMonth = binding.expiryField.getText().split("/").getOrNull(0)?.toIntOrNull() ?: 0,
            expYear = binding.expiryField.getText().split("/").getOrNull(1)?.toIntOrNull() ?: 0,
            name = binding.nameField.getText(),
            cvc = binding.cvvField.getText()
        )
    )

    /**
     * Built from the current field values on every read. Of the card number, only lastFourDigits
     * is included.
     */
    val updateCreditCardRequest: UpdateCreditCardRequest
        get() = UpdateCreditCardRequest(
            name = cardName,
            expMonth = expMonth,
            expYear = expYear,
            lastFourDigits = lastFourDigits,
        )

    private fun lockFields() {
        // Only the number and CVV are locked; name and expiry stay editable in edit mode.
        if (editMode) {
            binding.cardNumberField.apply {
                setEditable(false)
                setViewFocusable(false)
                hideCursor()
            }
            binding.cvvField.apply {
                setEditable(false)
                setViewFocusable(false)
                hideCursor()
            }
        }
    }

    private fun validateFields(isInEditMode: Boolean): Boolean {
        // Uses the argument, not the editMode property. When it is true the number check is
        // skipped, while expiry, name and CVV are still validated.
        val isCardNumberValid = isInEditMode || binding.cardNumberField.isValid()
        // Both results are computed before being combined, so the other fields are validated even
        // when the number is invalid.
        val isOtherFieldsValid = TextfieldValidator.validateAll(
            binding.expiryField,
            binding.nameField,
            binding.cvvField
        )
        return isCardNumberValid && isOtherFieldsValid
    }

    private fun resetFields() {
        binding.apply {
            // The expiry is set only through the picker, so its soft keyboard and cursor are
            // suppressed.
            expiryField.disableSoftInput()
            expiryField.hideCursor()
            cvvField.setTextDirectionLtr()
            nameField.setTextDirectionLtr()
            expiryField.setTextDirectionLtr()
        }
    }

    private fun setupValidationRules() {
        binding.cardNumberField.setErrorMessages(
            LocaleHolder.getCardNumberRequiredError(),
            LocaleHolder.getCardNumberInvalidError()
        )
        binding.cvvField.configure(
            listOf(MinLengthRule(LocaleHolder.getCardCvvRequiredError())),
            InputType.CVV
        )
        binding.nameField.configure(
            listOf(MinLengthRule(LocaleHolder.getCardNameRequiredError())),
            InputType.REGULAR
        )
        binding.expiryField.configure(
            listOf(MinLengthRule(LocaleHolder.getCardExpireDateRequiredError())),
            InputType.REGULAR
        )
    }

    private fun setupFocusListener() {
        binding.expiryField.onFocused = ::showExpiryPicker
    }

    private fun updateExpireDate() {
        binding.expiryField.setText("$currentMonth/$currentYear", false)
    }

    private fun setHints() {
        binding.cardNumberField.setHint(LocaleHolder.getCreditCardNumberPlaceholder())
        binding.cvvField.setHint(LocaleHolder.getCreditCardCvvPlaceholder())
        binding.nameField.setHint(LocaleHolder.getCreditCardNamePlaceholder())
        binding.expiryField.setHint(LocaleHolder.getCreditCardExpirationPlaceholder())
    }

    private fun updateLayouts() {
        val isAccessibilityAllowed = accessibilityChecker.isAccessibilityAllowed
        listOf(
            binding.cardNumberField,
            binding.cvvField,
            binding.nameField,
            binding.expiryField,
            ).forEach { it.setAccessibilityImportant(isAccessibilityAllowed) }
    }

    private fun showExpiryPicker() {
        // Writes currentMonth and currentYear into the field first, so the dialog's currentDate
        // starts from them.
        updateExpireDate()
        // With no fragment manager from configure, no dialog appears, though the field still
        // receives the current values.
        childFragmentManager?.let {
            ExpirationDatePickerDialog.newInstance(
                onMonthChangeListener = { _, _, month -> setMonth(month.toString()) },
                onYearChangeListener = { _, _, year -> setYear(year.toString()) },
                currentDate = binding.expiryField.getText()
            ).apply {
                // Cancelling clears focus, so focusing the expiry field again can reopen the
                // picker.
                setOnCancelCallback { binding.root.clearFocus() }
            }.show(it, "")
        }
    }

    private fun setMonth(newMonth: String) {
        // A month of 3 becomes "03".
        currentMonth = newMonth.padStart(2, '0')
        updateExpireDate()
    }

    private fun setYear(newYear: String) {
        // A four-digit year and a two-digit year both end up as two digits.
        currentYear = newYear.takeLast(2)
        updateExpireDate()
    }

    /**
     * Fills the form from a saved card. currentMonth and currentYear follow the card only when its
     * values are non-null, so the picker opens on the card's expiry.
     */
    fun setCard(cardModel: CreditCard) {
        binding.cardNumberField.setText(
            CreditCardFormatter.getFormattedMaskedNumber(cardModel)
        )
        binding.expiryField.setText(
            CreditCardFormatter.getExpiryText(cardModel)
        )
        cardModel.name?.let { binding.nameField.setText(it) }
        binding.cvvField.setText(
            CreditCardFormatter.getMaskedNumber(cardModel)
        )
        cardModel.expMonth?.let { currentMonth = it }
        cardModel.expYear?.let { currentYear = it }
    }

    fun validate(isInEditMode: Boolean = false): Boolean {
        // Clearing focus first ends any editing before the fields are checked.
        binding.root.clearFocus()
        return validateFields(isInEditMode)
    }

    fun configure(editMode: Boolean = false, childFragmentManager: FragmentManager?) {
        this.editMode = editMode
        this.childFragmentManager = childFragmentManager
        setHints()
        resetFields()
        setupFocusListener()
        lockFields()
        setupValidationRules()
        updateLayouts()
        // Calendar.MONTH is zero-based, so the third month, 2, becomes "03". This overwrites any
        // month set by an earlier setCard, so setCard has to follow configure.
        currentMonth = (Calendar.getInstance()[Calendar.MONTH] + 1).toString().padStart(
            2, '0'
        )
    }
}
