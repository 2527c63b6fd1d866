/*
 * A credit-card entry form for number, expiry, holder name and CVV that validates its fields and
 * turns them into either a CardModel or Stripe card-creation params. initialize() must be called
 * first: it stores the localization manager, fills hints, makes the expiry field pick-only, wires
 * the picker, locks number and CVV in edit mode and installs validation messages. The expiry text
 * is kept in step with currentMonth and currentYear, which setCard() seeds and the picker dialog
 * updates through setMonth() and setYear(). Both getters that read the expiry expect it in MM/YY
 * form.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import ci.FieldId
import ci.FieldValidator
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.ui.checkout.saved_cards.ExpirationDatePickerDialog
import com.calvania.calralia.util.CardUtils
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import ei.ValidationRule
import qg.LocalizationManager
import rg.CvCreditCardInputBinding
import java.util.Calendar

class CvCreditCardInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var localizationManager: LocalizationManager? = null
    private val binding: CvCreditCardInputBinding
    var editMode = false
    var childFragmentManager: FragmentManager? = null

    /**
     * Month and year that build the expiry text; the year is kept as two digits, by default the
     * last two of the current year.
     */
    var currentMonth = "01"
    var currentYear = Calendar.getInstance().get(Calendar.YEAR).toString().takeLast(2)

    init {
        binding = CvCreditCardInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * In edit mode the number and CVV keep what setCard() filled in and are made read-only; the
     * holder name and expiry stay editable.
     */
    private fun lockFields() {
        if (editMode) {
            binding.inputCardNumber.setEditable(false)
            binding.inputCardNumber.setViewFocusable(false)
            binding.inputCardNumber.disableInput()
            binding.inputCardCvv.setEditable(false)
            binding.inputCardCvv.setViewFocusable(false)
            binding.inputCardCvv.applyDisabledStyle()
        }
    }

    /**
     * Both results are computed before the && so every field is validated even when the number
     * fails; in edit mode the number is not checked and counts as valid.
     */
    private fun validateFields(editMode: Boolean): Boolean {
        var checkCardNumber = true
        if (editMode.not()) {
            checkCardNumber = binding.inputCardNumber.validate()
        }

        val checkOtherFields = FieldValidator.validate(
            binding.inputCardExpDate,
            binding.inputCardHolderName,
            binding.inputCardCvv
        )
        return checkCardNumber && checkOtherFields
    }

    private fun resetFieldStates() {
        // Typing is turned off on the expiry, so its value comes only from updateExpireDate()
        // driven by the picker.
        binding.inputCardExpDate.disableTyping()
        binding.inputCardExpDate.applyDisabledStyle()
        binding.inputCardCvv.resetState()
        binding.inputCardHolderName.resetState()
        binding.inputCardExpDate.resetState()
    }

    private fun applyValidationRules() {
        binding.inputCardNumber.setErrorMessages(
            localizationManager?.getString("messages.error.card-number-required"),
            localizationManager?.getString("messages.error.card-number-invalid")
        )
        binding.inputCardCvv.setValidationRules(
            listOf(
                ValidationRule(
                    localizationManager?.getString("messages.error.card-cvv-required")
                )
            ),
            FieldId.CVV
        )
        binding.inputCardHolderName.setValidationRules(
            listOf(
                ValidationRule(
                    localizationManager?.getString("messages.error.card-name-required")
                )
            ), FieldId.REGULAR
        )
        binding.inputCardExpDate.setValidationRules(
            listOf(
                ValidationRule(
                    localizationManager?.getString("messages.error.card-expire-date-required")
                )
            ),
            FieldId.REGULAR
        )
    }

    private fun setHints() {
        localizationManager?.let {
            binding.inputCardNumber.setHint(it.getString("placeholders.text.field.credit-card-number"))
            binding.inputCardCvv.setHint(it.getString("placeholders.text.field.credit-card-cvv"))
            binding.inputCardHolderName.setHint(it.getString("placeholders.text.field.credit-card-name"))
            binding.inputCardExpDate.setHint(it.getString("placeholders.text.field.credit-card-expiration-date"))
        }
    }

    fun initialize(
        localizationManager: LocalizationManager,
        editMode: Boolean = false,
        childFragmentManager: FragmentManager?
    ) {
        // The manager is stored before setHints() and applyValidationRules() run, since both read
        // it through this field.
        this.localizationManager = localizationManager
        this.editMode = editMode
        this.childFragmentManager = childFragmentManager

        setHints()
        resetFieldStates()
        setupFocusListener()
        lockFields()
        applyValidationRules()
    }

    /**
     * The argument is independent of the editMode field set by initialize(); pass true to skip the
     * card-number check.
     */
    fun validate(editMode: Boolean = false): Boolean {
        binding.root.clearFocus()
        return validateFields(editMode)
    }

    val cardNumber: String?
        get() = binding.inputCardNumber.getNumber()

    val cardName: String?
        get() = binding.inputCardHolderName.getText()

    val cvv: String?
        get() = binding.inputCardCvv.getText()

    val expireDate: String
        get() = binding.inputCardExpDate.getText()

    /**
     * Splits the expiry on '/' and keeps month and year as strings; text without a slash makes
     * component2() throw.
     */
    val cardModel: CardModel
        get() {
            return CardModel(
                name = cardName,
                expMonth = expireDate.split("/").first(),
                expYear = expireDate.split("/").component2(),
                lastFour = binding.inputCardNumber.getEtInput()?.text?.takeLast(4).toString(),
            )
        }

    /**
     * Uses the same split but converts with toInt(), so a non-numeric part throws
     * NumberFormatException; the year is passed on as its two digits.
     */
    val stripePaymentMethodCreateParams: PaymentMethodCreateParams
        get() {
            return PaymentMethodCreateParams.createCard(
                CardParams(
                    number = binding.inputCardNumber.getNumber(),
                    expMonth = expireDate.split("/").first().toInt(),
                    expYear = expireDate.split("/").component2().toInt(),
                    cvc = binding.inputCardCvv.getText(),
                    name = binding.inputCardHolderName.getText()
                )
            )
        }

    /**
     * A null model changes nothing and a null name leaves the holder field as it was; month and
     * year are copied so the picker opens on the card's expiry.
     */
    fun setCard(model: CardModel?) {
        model?.let {
            binding.inputCardNumber.setText(CardUtils().getMaskedNumber(it))
            binding.inputCardExpDate.setText(CardUtils().getExpDate(it))

            it.name?.let { name ->
                binding.inputCardHolderName.setText(name)
            }
            binding.inputCardCvv.setText(CardUtils().getMaskedCvv(it))

            it.expMonth?.let {
                currentMonth = it
            }

            it.expYear?.let {
                currentYear = it
            }
        }
    }

    private fun showExpirationDatePicker() {
        // Writes the current month and year into the field before the dialog reads that text as
        // its starting value; without a fragment manager the field is still filled but no dialog
        // opens.
        updateExpireDate()
        childFragmentManager?.let {
            val dialog = ExpirationDatePickerDialog.newInstance(
                ::onMonthPicked, ::onYearPicked,
                binding.inputCardExpDate.getText(),
            )
            dialog.setOnDismissCallback {
                binding.root.clearFocus()
            }
            dialog.show(it, "")
        }
    }

    /**
     * Matches the NumberPicker value-change signature so it can be passed by reference; only the
     * new value is used.
     */
    private fun onMonthPicked(picker: NumberPicker, oldVal: Int, newVal: Int) {
        setMonth(newVal.toString())
    }

    private fun onYearPicked(picker: NumberPicker, oldVal: Int, newVal: Int) {
        setYear(newVal.toString())
    }

    private fun setMonth(month: String) {
        // Pads to two digits: 3 becomes "03", 12 stays "12".
        currentMonth = month.padStart(2, '0')
        updateExpireDate()
    }

    private fun setYear(year: String) {
        // Keeps the last two digits, so a four-digit picker value becomes a two-digit year.
        currentYear = year.takeLast(2)
        updateExpireDate()
    }

    private fun setupFocusListener() {
        binding.inputCardExpDate.setOnFocused { showExpirationDatePicker() }
    }

    private fun updateExpireDate() {
        binding.inputCardExpDate.setText("$currentMonth/$currentYear", false)
    }
}
