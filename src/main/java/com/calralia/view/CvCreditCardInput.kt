/*
 * Provides a compound card-entry view whose binding inflates four fields into this LinearLayout:
 * card number, expiry, name and CVV. Callers must run initialize first, which stores the edit flag
 * and fragment manager, sets hints, rules and the focus listener, and locks fields when editing.
 * Focusing the expiry field opens a month/year picker whose choices are kept in
 * currentMonth/currentYear and written back as "MM/YY". The getters read field text back out,
 * either for Stripe card params for a new card or for an UpdateCreditCardRequest when editing;
 * setCard prefills the fields from a CardModel.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import bh.CardModel
import bh.UpdateCreditCardRequest
import com.calralia.app.databinding.CvCreditCardBinding
import com.calralia.designsystem.inputviews.FieldValidator
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.ui.checkout.savedcards.ExpirationDatePickerDialog
import com.calralia.util.CardUtils
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import gc.MotionPolicy
import gc.MotionPolicyImpl
import hc.setLayoutAnimationsEnabled
import java.util.Calendar
import o9.KycStringKeys
import o9.Strings

class CvCreditCardInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CvCreditCardBinding
            = CvCreditCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val motionPolicy: MotionPolicy = MotionPolicyImpl(context)

    var editMode: Boolean = false
    /**
     * Month and two-digit year that updateExpiryText joins into the expiry text; setMonth,
     * setYear, setCard and initialize overwrite them.
     */
    var currentMonth: String = "01"
    var currentYear: String = Calendar.getInstance().get(Calendar.YEAR).toString().takeLast(2)

    var childFragmentManager: FragmentManager? = null

    /**
     * Number and CVV become read-only only when editMode is true, so this must run after
     * initialize has assigned editMode.
     */
    private fun lockFieldsInEditMode() {
        if (editMode) {
            binding.cvCCCNumberFieldAndLabel.apply {
                isEditable = false
                setViewFocusable(false)
                reset()
            }
            binding.cvCCCCVVFieldAndLabel.apply {
                isEditable = false
                setViewFocusable(false)
                reset()
            }
        }
    }

    /**
     * The card number is skipped in edit mode, yet the other three fields are always validated.
     * Both results are computed before the final &&, so every field gets its error state in one
     * call.
     */
    private fun validateFields(isInEditMode: Boolean): Boolean {
        val cardNumberValid = if (isInEditMode) true else binding.cvCCCNumberFieldAndLabel.validate()
        val fields = arrayOf(
            binding.cvCCCExpirationFieldAndLabel,
            binding.cvCCCNameFieldAndLabel,
            binding.cvCCCCVVFieldAndLabel
        )
        val fieldsValid = FieldValidator.validate(fields)
        return cardNumberValid && fieldsValid
    }

    private fun resetFieldStates() {
        binding.cvCCCExpirationFieldAndLabel.clearState()
        binding.cvCCCExpirationFieldAndLabel.reset()
        binding.cvCCCCVVFieldAndLabel.clearError()
        binding.cvCCCNameFieldAndLabel.clearError()
        binding.cvCCCExpirationFieldAndLabel.clearError()
    }

    private fun setupRules() {
        binding.cvCCCNumberFieldAndLabel.setErrorMessages(
            Strings.cardNumberEmptyMessage(KycStringKeys),
            Strings.cardNumberInvalidMessage(KycStringKeys)
        )
        binding.cvCCCCVVFieldAndLabel.setRules(listOf(MinLengthRule(Strings.cvvMaxLength(KycStringKeys))), InputType.CVV)
        binding.cvCCCNameFieldAndLabel.setRules(listOf(MinLengthRule(Strings.cardNameMaxLength(KycStringKeys))), InputType.REGULAR)
        binding.cvCCCExpirationFieldAndLabel.setRules(listOf(MinLengthRule(Strings.expiryMaxLength(KycStringKeys))), InputType.REGULAR)
    }

    private fun setupFocusListener() {
        binding.cvCCCExpirationFieldAndLabel.setOnFocused { showExpiryPicker() }
    }

    private fun updateExpiryText() {
        binding.cvCCCExpirationFieldAndLabel.setTextSilently("$currentMonth/$currentYear", false)
    }

    private fun setHints() {
        binding.cvCCCNumberFieldAndLabel.setHint(Strings.cardNumberHint(KycStringKeys))
        binding.cvCCCCVVFieldAndLabel.setHint(Strings.cvvHint(KycStringKeys))
        binding.cvCCCNameFieldAndLabel.setHint(Strings.cardNameHint(KycStringKeys))
        binding.cvCCCExpirationFieldAndLabel.setHint(Strings.expiryHint(KycStringKeys))
    }

    private fun updateLayoutAnimations() {
        val reduceMotion = motionPolicy.isReduceMotionEnabled()
        listOf(
            binding.cvCCCNumberFieldAndLabel,
            binding.cvCCCCVVFieldAndLabel,
            binding.cvCCCNameFieldAndLabel,
            binding.cvCCCExpirationFieldAndLabel
        ).forEach { it.setLayoutAnimationsEnabled(!reduceMotion) }
    }

    /**
     * The field is filled before the fragment-manager check, so it shows a date even when no
     * picker can open. That text also seeds the dialog through expireDateInit.
     */
    private fun showExpiryPicker() {
        updateExpiryText()
        val fragmentManager = childFragmentManager ?: return
        ExpirationDatePickerDialog.newInstance(
            onMonthPicked = { _, _, new -> setMonth(new.toString()) },
            onYearPicked = { _, _, new -> setYear(new.toString()) },
            expireDateInit = binding.cvCCCExpirationFieldAndLabel.getText()
        ).apply {
            // Clearing focus when the picker is done lets a later focus on the expiry field open
            // the picker again.
            setOnDone { binding.root.clearFocus() }
        }.show(fragmentManager, "")
    }

    private fun setMonth(newMonth: String) {
        // Single-digit months get a leading zero, so "3" becomes "03" and "12" stays "12".
        currentMonth = newMonth.padStart(2, '0')
        updateExpiryText()
    }

    private fun setYear(newYear: String) {
        // A four-digit year keeps only its last two digits, matching the "MM/YY" format.
        currentYear = newYear.takeLast(2)
        updateExpiryText()
    }

    fun validateWithFocusClear(isInEditMode: Boolean = false): Boolean {
        binding.root.clearFocus()
        return validateFields(isInEditMode)
    }

    fun getCardName(): String = binding.cvCCCNameFieldAndLabel.getText()
    fun getCardNumber(): String = binding.cvCCCNumberFieldAndLabel.getNumber()
    fun getCvv(): String = binding.cvCCCCVVFieldAndLabel.getText()
    /**
     * Both expiry getters split the text on "/". getExpYear throws IndexOutOfBoundsException when
     * the text has no slash.
     */
    fun getExpMonth(): String = binding.cvCCCExpirationFieldAndLabel.getText().split("/").first()
    fun getExpYear(): String = binding.cvCCCExpirationFieldAndLabel.getText().split("/")[1]
    fun getExpireDate(): String = binding.cvCCCExpirationFieldAndLabel.getText()
    /**
     * The last four characters are read from the raw EditText text, not from getNumber. The result
     * is null when there is no input view.
     */
    fun getLastFourDigits(): String? = binding.cvCCCNumberFieldAndLabel.getEtInput()?.text?.takeLast(4)?.toString()


    /**
     * The expiry parts go through toInt, so non-numeric text throws NumberFormatException. The
     * year is passed as the stored two-digit value.
     */
    fun getStripePaymentMethodCreateParams(): PaymentMethodCreateParams {
        val cardNumber = binding.cvCCCNumberFieldAndLabel.getNumber()
        val expMonth = binding.cvCCCExpirationFieldAndLabel.getText().split("/").first().toInt()
        val expYear = binding.cvCCCExpirationFieldAndLabel.getText().split("/")[1].toInt()
        val cvv = binding.cvCCCCVVFieldAndLabel.getText()
        val cardName = binding.cvCCCNameFieldAndLabel.getText()
        val cardParams = CardParams(
            number = cardNumber,
            expMonth = expMonth,
            expYear = expYear,
            cvc = cvv,
            name = cardName
        )
        return PaymentMethodCreateParams.createCard(cardParams)
    }

    /**
     * Only name, expiry and last four digits are sent; the number and CVV are left out.
     */
    fun getUpdateCreditCardRequest(): UpdateCreditCardRequest {
        return UpdateCreditCardRequest(
            cardName = getCardName(),
            expMonth = getExpMonth(),
            expYear = getExpYear(),
            last4Digits = getLastFourDigits()
        )
    }

    /**
     * Updating currentMonth/currentYear, only for non-null model values, makes the picker and
     * updateExpiryText start from the card's date.
     */
    fun setCard(cardModel: CardModel) {
        binding.cvCCCNumberFieldAndLabel.setText(CardUtils().getMaskedNumber(cardModel))
        binding.cvCCCExpirationFieldAndLabel.setTextSilently(CardUtils().getExpDate(cardModel))
        cardModel.name()?.let {
            binding.cvCCCNameFieldAndLabel.setTextSilently(it)
        }
        binding.cvCCCCVVFieldAndLabel.setTextSilently(CardUtils().getMaskedCvv(cardModel))
        cardModel.expMonth()?.let { currentMonth = it }
        cardModel.expYear()?.let { currentYear = it }
    }

    /**
     * The order matters because editMode must be set before lockFieldsInEditMode reads it.
     */
    fun initialize(editMode: Boolean = false, childFragmentManager: FragmentManager?) {
        this.editMode = editMode
        this.childFragmentManager = childFragmentManager
        setHints()
        resetFieldStates()
        setupFocusListener()
        lockFieldsInEditMode()
        setupRules()
        updateLayoutAnimations()

        // Calendar.MONTH is zero-based, so January (0) becomes "01". This line overwrites any
        // month set by an earlier setCard, so setCard belongs after initialize.
        currentMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString().padStart(2, '0')
    }
}
