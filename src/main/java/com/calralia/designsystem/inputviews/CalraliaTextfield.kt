/*
 * Builds a form field from an inflated layout that pairs a Material text input layout with its
 * edit text, then styles it per field kind, validates it against rules and animates its focus
 * state. Construction inflates the layout, reads the XML hint and applies default styling, and
 * configure() must follow to store the rules and field kind, set keyboard and autofill options and
 * register the icon click listeners. Focus drives the visual state: gaining focus clears any error
 * and animates the background, and losing focus resets the background and validates non-empty
 * text. For password kinds a show/hide toggle keeps its icon in step with the edit text's
 * transformation method in both error and normal states. All views are reached through a nullable
 * binding, so in edit mode the binding-based calls do nothing.
 */
package com.calralia.designsystem.inputviews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.accessibility.AccessibilityServiceChecker
import app.accessibility.HelperSource
import app.callback.setAccessibilityImportant
import app.resources.ColorIds
import app.resources.DrawableIds
import fonts.FontIds
import app.resources.LayoutIds
import com.calralia.designsystem.databinding.CvCalraliaCustomFieldBinding
import com.calralia.designsystem.inputviews.rules.ValidationRule
import com.google.android.material.textfield.TextInputEditText
import android.text.InputType as AndroidInputType

class CalraliaTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Consulted once, in configure(), to decide whether this view is marked as important for
     * accessibility.
     */
    private val helper: HelperSource = AccessibilityServiceChecker(context)
    /**
     * Stays null in edit mode because init then inflates without a binding, which is why every
     * view access below uses safe calls.
     */
    private var binding: CvCalraliaCustomFieldBinding? = null
    /**
     * Null entries are skipped by validate(), and a null list makes validate() return true.
     */
    private var rules: List<ValidationRule?>? = null
    /**
     * Null until configure() runs; until then setupInputType does nothing and the password
     * branches in showError and clearError never apply.
     */
    private var fieldType: InputType? = null
    /**
     * Kept so a new focus animation or a loss of focus can cancel the one still running.
     */
    private var colorAnimator: ValueAnimator? = null

    /**
     * Invoked by the text watcher registered in initStyle on every edit, including programmatic
     * setText and clear().
     */
    var afterTextChanged: ((String?) -> Unit)? = null
    var onFocused: (() -> Unit)? = null

    /**
     * Null in edit mode.
     */
    val etInput: TextInputEditText?
        get() = binding?.fieldInput

    /**
     * Returns an empty string when there is no binding or no text.
     */
    fun getText(): String = binding?.fieldInput?.text?.toString().orEmpty()

    private fun setRegularTypeface() {
        binding?.innerTextfield?.typeface = ResourcesCompat.getFont(context, FontIds.regular)
    }

    /**
     * Picks the font from the current text: the regular font when there is text, otherwise the
     * placeholder font used while the hint shows.
     */
    private fun updateTypeface() {
        if (binding?.innerTextfield?.editText?.text?.isNotEmpty() == true) {
            setRegularTypeface()
        } else {
            binding?.innerTextfield?.typeface = ResourcesCompat.getFont(context, FontIds.placeholder)
        }
    }

    /**
     * The inflater lookup throws rather than leaving the view empty; in edit mode the layout is
     * inflated plainly so previews render without binding, hint or style setup.
     */
    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")

        if (isInEditMode) {
            inflater.inflate(LayoutIds.cv_calralia_custom_field, this)
        } else {
            binding = CvCalraliaCustomFieldBinding.inflate(inflater, this, true)
            readHintAttribute(attrs)
            initStyle()
        }
    }

    fun setTextDirectionLtr() {
        binding?.innerTextfield?.textDirection = TEXT_DIRECTION_LTR
        binding?.fieldInput?.textDirection = TEXT_DIRECTION_LTR
    }

    /**
     * With showDefault true the default background, text color and typeface are restored before
     * the new text is set.
     */
    fun setText(text: String?, showDefault: Boolean = true) {
        if (showDefault) {
            resetToDefault()
        }
        binding?.innerTextfield?.editText?.setText(text)
    }

    /**
     * Used for CVV: the numeric keyboard plus a length filter of four characters, appended to any
     * filters already present.
     */
    private fun setupNumericCode() {
        binding?.fieldInput?.apply {
            inputType = AndroidInputType.TYPE_CLASS_NUMBER
            filters += InputFilter.LengthFilter(4)
        }
    }

    private fun setupEmail() {
        binding?.fieldInput?.let {
            it.inputType = AndroidInputType.TYPE_CLASS_TEXT or AndroidInputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                    AndroidInputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            // Autofill hints and importance are API 26 features, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
                it.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
            // setIsCredential is an API 34 View call, so it is gated on the raw level.
            if (Build.VERSION.SDK_INT >= 34) {
                it.setIsCredential(true)
            }
        }
    }

    private fun setupPhone() {
        binding?.fieldInput?.let {
            it.inputType = AndroidInputType.TYPE_CLASS_PHONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.setAutofillHints("phoneNumber")
            }
        }
    }

    /**
     * AllCaps uppercases input as it is typed, and autofill is turned off with its hints cleared.
     */
    private fun setupVoucher() {
        binding?.fieldInput?.let {
            it.inputType = AndroidInputType.TYPE_CLASS_TEXT
            it.filters += InputFilter.AllCaps()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                it.setAutofillHints(null)
            }
        }
    }

    /**
     * Cancels any earlier animator first so two animations never write the background at once,
     * then fades linearly over 300 ms between the two resolved colors, each channel of the ARGB
     * value interpolated separately.
     */
    private fun animateBackgroundColor(firstColorId: Int, secondColorId: Int) {
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofArgb(
            ContextCompat.getColor(context, firstColorId),
            ContextCompat.getColor(context, secondColorId),
        )
        colorAnimator?.apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener(::applyAnimatedColor)
            start()
        }
    }

    /**
     * mutate() gives this background its own state so recoloring it does not change other
     * drawables loaded from the same resource; backgrounds that are not a GradientDrawable are
     * left unchanged.
     */
    private fun applyAnimatedColor(valueAnimator: ValueAnimator) {
        (binding?.fieldInput?.background?.mutate() as? GradientDrawable)?.apply {
            val animatedValue =
                valueAnimator.animatedValue as Int? ?: throw IllegalStateException("Unable to get Int animated value")
            setColor(animatedValue)
        }
    }

    /**
     * Loads a fresh background drawable, which also discards any color set by the focus animation.
     */
    private fun resetToDefault() {
        updateTypeface()
        binding?.fieldInput?.apply {
            background = ContextCompat.getDrawable(this@CalraliaTextfield.context, DrawableIds.fieldBackground)
            setTextColor(ContextCompat.getColor(this@CalraliaTextfield.context, ColorIds.fieldText))
        }
    }

    /**
     * Enables the error state and tints both hint colors with the error color before setting the
     * message.
     */
    private fun showError(errorMessage: String?) {
        binding?.innerTextfield?.apply {
            isErrorEnabled = true
            setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@CalraliaTextfield.context, ColorIds.error)))
            setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@CalraliaTextfield.context, ColorIds.error)))
            error = errorMessage
        }

        // For password kinds the error icon is chosen to match the current state: a null
        // transformation method means the text is shown in plain form, so the visible-state icon
        // is used.
        when (fieldType) {
            InputType.PASSWORD, InputType.NEW_PASSWORD -> binding?.fieldInput?.let { edittext ->
                if (edittext.transformationMethod == null) {
                    binding?.innerTextfield?.errorIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.errorIconPasswordVisible)
                } else {
                    binding?.innerTextfield?.errorIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.errorIconPasswordHidden)
                }
            }

            // The remaining kinds, and a field that was never configured, get the plain error
            // icon.
            null,
            InputType.REGULAR,
            InputType.FIRST_NAME,
            InputType.LAST_NAME,
            InputType.EMAIL,
            InputType.ICCID,
            InputType.PHONE_NUMBER,
            InputType.NUMERIC,
            InputType.VOUCHER,
            InputType.CVV,
            ->
                binding?.innerTextfield?.errorIconDrawable =
                    ContextCompat.getDrawable(context, DrawableIds.errorIcon)
        }
    }

    /**
     * Only called from configure(); a null kind leaves the edit text's XML settings untouched.
     */
    private fun setupInputType() {
        when (fieldType) {
            null -> Unit

            InputType.REGULAR -> binding?.fieldInput?.inputType = AndroidInputType.TYPE_CLASS_TEXT
            InputType.FIRST_NAME -> setupName(getFirstNameHint())
            InputType.LAST_NAME -> setupName(getLastNameHint())
            InputType.EMAIL -> setupEmail()
            InputType.ICCID -> binding?.fieldInput?.inputType = AndroidInputType.TYPE_CLASS_NUMBER
            InputType.PHONE_NUMBER -> setupPhone()
            InputType.NUMERIC -> binding?.fieldInput?.inputType = AndroidInputType.TYPE_CLASS_NUMBER
            InputType.PASSWORD -> setupPassword(getPasswordHint())
            InputType.NEW_PASSWORD -> setupPassword(getPasswordHint(), getNewPasswordHint())
            InputType.VOUCHER -> setupVoucher()
            InputType.CVV -> setupNumericCode()
        }
    }

    /**
     * The hint getters return autofill hint strings for the setup methods, which apply them only
     * on API 26 and above.
     */
    private fun getFirstNameHint(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "personGivenName" // "SDK Version is greater than or equal to Oreo"
        } else {
            "name" // "SDK Version is less than Oreo"
        }

    private fun getLastNameHint(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "personFamilyName" // "SDK Version is greater than or equal to Oreo"
        } else {
            "name" // "SDK Version is less than Oreo"
        }

    private fun getNewPasswordHint(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "newPassword" // "SDK Version is greater than or equal to Oreo"
        } else { // "SDK Version is less than Oreo"
            "new-password"
        }

    private fun getPasswordHint(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "password" // "SDK Version is greater than or equal to Oreo"
        } else { // "SDK Version is less than Oreo"
            "current-password"
        }

    /**
     * Only one attribute is requested, so index 0 is android:hint; a missing hint leaves the
     * layout's own hint, and the typed array is recycled once read.
     */
    private fun readHintAttribute(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            this.getText(0)?.let { hintText ->
                binding?.innerTextfield?.hint = hintText
            }
            recycle()
        }
    }

    /**
     * Reverses showError: hint colors return to the hint color and the error is removed.
     */
    fun clearError() {
        binding?.innerTextfield?.apply {
            setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@CalraliaTextfield.context, ColorIds.hint)))
            setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@CalraliaTextfield.context, ColorIds.hint)))
            isErrorEnabled = false
            error = null
        }

        // For password kinds the end icon is set again to match whether the text is currently
        // shown or hidden, so the toggle comes back in step after an error.
        when (fieldType) {
            InputType.PASSWORD, InputType.NEW_PASSWORD -> binding?.fieldInput?.let { edittext ->
                if (edittext.transformationMethod == null) {
                    binding?.innerTextfield?.endIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.endIconPasswordVisible)
                } else {
                    binding?.innerTextfield?.endIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.endIconPasswordHidden)
                }
            }

            null,
            InputType.REGULAR,
            InputType.FIRST_NAME,
            InputType.LAST_NAME,
            InputType.EMAIL,
            InputType.ICCID,
            InputType.PHONE_NUMBER,
            InputType.NUMERIC,
            InputType.VOUCHER,
            InputType.CVV,
            -> Unit
        }
    }

    /**
     * Words are capitalized and autocomplete is enabled; the given hints are applied only on API
     * 26 and above.
     */
    private fun setupName(vararg autofillHint: String) {
        binding?.fieldInput?.let {
            it.inputType = AndroidInputType.TYPE_CLASS_TEXT or
                    AndroidInputType.TYPE_TEXT_FLAG_CAP_WORDS or
                    AndroidInputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.setAutofillHints(*autofillHint)
                it.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
        }
    }

    /**
     * Starts with the text hidden and the hidden-state end icon visible; the icon click handlers
     * later flip between the two states.
     */
    private fun setupPassword(vararg autofillHint: String) {
        binding?.let {
            it.fieldInput.inputType = AndroidInputType.TYPE_CLASS_TEXT or AndroidInputType.TYPE_TEXT_VARIATION_PASSWORD
            it.fieldInput.transformationMethod = PasswordTransformationMethod()
            it.innerTextfield.endIconDrawable =
                ContextCompat.getDrawable(context, DrawableIds.endIconPasswordHidden)
            it.innerTextfield.isEndIconVisible = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.fieldInput.setAutofillHints(*autofillHint)
                it.fieldInput.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
            if (Build.VERSION.SDK_INT >= 34) {
                it.fieldInput.setIsCredential(true)
            }
        }
    }

    /**
     * The error icon gets a click action only for password kinds, while the end icon listener is
     * always set but onEndIconClick ignores every other kind.
     */
    private fun setupIconListeners() {
        when (fieldType) {
            InputType.PASSWORD, InputType.NEW_PASSWORD -> {
                binding?.innerTextfield?.setErrorIconOnClickListener(::onErrorIconClick)
            }

            else -> Unit
        }
        binding?.innerTextfield?.setEndIconOnClickListener(::onEndIconClick)
    }

    /**
     * Flips the same transformation as onEndIconClick, but updates the error icon, so the toggle
     * still works while an error is shown.
     */
    private fun onErrorIconClick(
        @Suppress("UNUSED_PARAMETER")
        view: View,
    ) {
        if (binding?.fieldInput?.transformationMethod == null) {
            binding?.fieldInput?.transformationMethod = PasswordTransformationMethod()
            binding?.innerTextfield?.errorIconDrawable =
                ContextCompat.getDrawable(context, DrawableIds.errorIconPasswordHidden)
        } else {
            binding?.innerTextfield?.errorIconDrawable =
                ContextCompat.getDrawable(context, DrawableIds.errorIconPasswordVisible)
            binding?.fieldInput?.transformationMethod = null
        }
        // Puts the cursor after the last character once the display mode changes, or at 0 when
        // there is no text.
        binding?.fieldInput?.text?.length.let { length ->
            binding?.fieldInput?.setSelection(length ?: 0)
        }
    }

    private fun onEndIconClick(
        @Suppress("UNUSED_PARAMETER")
        view: View,
    ) {
        // Example: a PASSWORD field starts hidden; the first click sets a null transformation and
        // the visible icon, and the second click restores the masking and the hidden icon.
        when (fieldType) {
            InputType.NEW_PASSWORD, InputType.PASSWORD -> {
                if (binding?.fieldInput?.transformationMethod == null) {
                    binding?.fieldInput?.transformationMethod = PasswordTransformationMethod()
                    binding?.innerTextfield?.endIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.endIconPasswordHidden)
                } else {
                    binding?.innerTextfield?.endIconDrawable =
                        ContextCompat.getDrawable(context, DrawableIds.endIconPasswordVisible)
                    binding?.fieldInput?.transformationMethod = null
                }
                binding?.fieldInput?.text?.length.let { length ->
                    binding?.fieldInput?.setSelection(length ?: 0)
                }
            }

            else -> Unit
        }
    }

    /**
     * With text present this sets the regular font; otherwise updateTypeface runs, and with empty
     * text that picks the placeholder font.
     */
    private fun updateHintTypeface() {
        if (binding?.innerTextfield?.editText?.text?.isNotEmpty() == true) {
            setRegularTypeface()
        } else {
            updateTypeface()
        }
    }

    /**
     * Runs once from init: sets the initial font and background, the hint and error text colors,
     * then the focus listener and the text watcher that forward state to the rest of the class.
     */
    private fun initStyle() {
        updateHintTypeface()
        resetToDefault()

        binding?.innerTextfield?.let {
            it.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        ColorIds.hint,
                    ),
                ),
            )
            it.setHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        ColorIds.hint,
                    ),
                ),
            )
            it.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.error)))
        }

        binding?.fieldInput?.let {
            it.setOnFocusChangeListener(::onFocusChanged)
            // Only afterTextChanged does work, passing the new text as a String, or null, to the
            // public callback.
            it.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        afterTextChanged?.invoke(s?.toString())
                    }
                },
            )
        }
    }

    /**
     * Gaining focus clears any error before the focused style is applied. Losing focus stops the
     * animation, resets the background and validates only when there is text, so an empty field
     * never shows an error just from losing focus.
     */
    private fun onFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            clearError()
            setFocusedStyle()
            onFocused?.invoke()
        } else {
            colorAnimator?.cancel()
            resetToDefault()
            if (binding?.fieldInput?.text?.isNotEmpty() == true) {
                validate()
            }
        }
    }

    private fun setFocusedStyle() {
        setRegularTypeface()
        animateBackgroundColor(ColorIds.focusAnimationStart, ColorIds.focusAnimationEnd)
    }

    // Runs every rule; only the first failing rule's message is shown.
    fun validate(): Boolean {
        // Example: rules [A passes, B fails, C fails] show B's message, C's is skipped because
        // isValid is already false, and the result is false.
        var isValid = true
        rules?.forEach { rule ->
            if (rule != null && !rule.validate(binding?.fieldInput?.text?.toString().orEmpty())) {
                if (isValid) {
                    showError(rule.errorMessage)
                }
                isValid = false
            }
        }
        return isValid
    }

    fun hideEndIcon() {
        binding?.innerTextfield?.endIconDrawable = null
        binding?.innerTextfield?.isEndIconVisible = false
    }

    /**
     * Clearing the text also fires the afterTextChanged callback with an empty string.
     */
    fun clear() {
        binding?.innerTextfield?.editText?.setText("")
        clearError()
        resetToDefault()
    }

    /**
     * Called when this view or an ancestor changes visibility; asks the root, the edit text and
     * the input layout each to lay themselves out again.
     */
    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int,
    ) {
        super.onVisibilityChanged(changedView, visibility)

        binding?.apply {
            root.requestLayout()
            fieldInput.requestLayout()
            innerTextfield.requestLayout()
        }
    }

    fun hideCursor() {
        binding?.fieldInput?.isCursorVisible = false
    }

    fun disableSoftInput() {
        binding?.fieldInput?.showSoftInputOnFocus = false
    }

    /**
     * Clickable is tied to editability, so making the view non-clickable also dims it and removes
     * focusability.
     */
    override fun setClickable(isClickable: Boolean) {
        super.setClickable(isClickable)
        setEditable(isClickable)
    }

    /**
     * Disabled fields are dimmed to 75% opacity. Setting isFocusable to false also clears
     * focusable-in-touch-mode, which is why the enabling branch sets both again.
     */
    fun setEditable(isEditable: Boolean) {
        if (isEditable) {
            binding?.innerTextfield?.alpha = 1.0F
            binding?.fieldInput?.alpha = 1.0F
            binding?.fieldInput?.isFocusable = true
            binding?.fieldInput?.isFocusableInTouchMode = true
        } else {
            binding?.innerTextfield?.alpha = 0.75F
            binding?.fieldInput?.alpha = 0.75F
            binding?.fieldInput?.isFocusable = false
        }
    }

    /**
     * The end icon shown this way gets no click behavior for kinds other than the password ones.
     */
    fun setEndIconDrawable(
        @DrawableRes id: Int,
    ) {
        binding?.innerTextfield?.endIconDrawable = ContextCompat.getDrawable(context, id)
        binding?.innerTextfield?.isEndIconVisible = true
    }

    fun setHint(value: String?) {
        // Lets the hint sit inside the empty field rather than only in its collapsed position.
        binding?.innerTextfield?.isExpandedHintEnabled = true
        binding?.innerTextfield?.hint = value
    }

    /**
     * One line switches to single-line mode; more than one line pins text to the top, and that
     * gravity is left in place by later calls.
     */
    fun setLines(numberLines: Int) {
        binding?.fieldInput?.setLines(numberLines)
        binding?.fieldInput?.setSingleLine(numberLines == 1)
        if (numberLines > 1) {
            binding?.fieldInput?.gravity = Gravity.TOP
        }
    }

    /**
     * Each call appends a new length filter without removing earlier ones, so the smallest limit
     * set so far applies.
     */
    fun setMaxLength(maxLength: Int) {
        binding?.fieldInput?.filters += InputFilter.LengthFilter(maxLength)
    }

    fun setViewFocusable(isViewFocusable: Boolean) {
        binding?.fieldInput?.isFocusable = isViewFocusable
    }

    /**
     * Must be called after construction for input type, autofill and icon click handling to take
     * effect; each call reapplies the setup, and appending setups such as VOUCHER and CVV add
     * their filters again.
     */
    fun configure(rules: List<ValidationRule?>?, fieldType: InputType) {
        this.rules = rules
        this.fieldType = fieldType
        setupInputType()
        setupIconListeners()
        setAccessibilityImportant(helper.isAccessibilityAllowed())
    }
}
