/*
 * A compound input view that inflates a binding with a text input layout and its edit text, and
 * drives their look from focus changes. Gaining focus clears any error, switches to the medium
 * font and animates the background from the default to the active color. Losing focus restores the
 * default style and runs the validators, but only if the field has text. setup supplies the
 * validators and a FieldId, which pick the input type, filters and password toggle icons, and it
 * also attaches the icon click listeners. In the layout editor the binding stays null, so every
 * null-safe call becomes a no-op.
 */
package com.calvania.calralia.view.input_views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.calvania.calralia.R
import com.calvania.calralia.util.afterTextChanged
import fields.FieldId
import validation.FieldValidator
import bindings.TextfieldBinding

class CalraliaTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the new text on every edit, including programmatic ones from setTextValue and
     * clearText, through the listener registered in initViews.
     */
    var afterTextChanged: ((String) -> Unit)? = null
    /**
     * Runs after the focus-gain styling has been applied.
     */
    var onFocused: (() -> Unit)? = null

    /**
     * Null entries are skipped and a null list makes validate return true.
     */
    private var validators: List<FieldValidator?>? = null
    /**
     * Stays null until setup, in which case applyInputType falls through to its else branch.
     */
    private var fieldType: FieldId? = null

    private var binding: TextfieldBinding? = null
    /**
     * Kept so a new transition or a focus loss can cancel the running one. Each frame re-reads the
     * current background, so a live animator would otherwise tint the fresh default drawable set
     * by applyDefaultStyle.
     */
    private var colorAnimator: ValueAnimator? = null

    /**
     * Blurring an empty field never shows an error, because validation needs at least one
     * character.
     */
    private fun onFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            resetErrorState()
            activateStyle()
            onFocused?.invoke()
        } else {
            colorAnimator?.cancel()
            applyDefaultStyle()
            if (binding?.input?.text?.isNotEmpty() == true) {
                validate()
            }
        }
    }

    private fun applyMediumTypeface() {
        binding?.inputLayout?.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_medium)
    }

    private fun applyRegularTypeface() {
        // A filled field keeps the medium font even when unfocused. For example, text "abc" has
        // length 3, so the medium face is applied.
        if ((binding?.inputLayout?.editText?.text?.length ?: 0) > 0) {
            applyMediumTypeface()
        } else {
            binding?.inputLayout?.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_text)
        }
    }

    fun setTextDirectionLtr() {
        binding?.inputLayout?.textDirection = View.TEXT_DIRECTION_LTR
        binding?.input?.textDirection = View.TEXT_DIRECTION_LTR
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout editor inflates the plain layout with no binding, so hint reading and
        // listener setup are skipped there.
        if (isInEditMode) {
            inflater.inflate(R.layout.cv_calralia_custom_field, this)
        } else {
            binding = TextfieldBinding.inflate(inflater, this, true)
            readHintAttribute(attrs)
            initViews()
        }
    }

    private fun activateStyle() {
        applyMediumTypeface()
        // Only the background color is animated, over 300 ms. The text color set by
        // applyDefaultStyle is left unchanged.
        animateColorTransition(R.color.default_textfield, R.color.active_textfield)

    }

    private fun applyDefaultStyle() {
        applyRegularTypeface()
        // Replacing the drawable discards any color painted by a previous animation.
        binding?.input?.background = ContextCompat.getDrawable(context, R.drawable.text_input_white_background_default)
        binding?.input?.setTextColor(ContextCompat.getColor(context, R.color.whats_new_primary_text))
    }

    private fun animateColorTransition(startColorRes: Int, endColorRes: Int) {
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofArgb(
            ContextCompat.getColor(context, startColorRes),
            ContextCompat.getColor(context, endColorRes)
        ).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener { animator: ValueAnimator ->
                updateBackgroundColor(animator)
            }
            start()
        }
    }

    private fun updateBackgroundColor(animator: ValueAnimator) {
        // mutate gives this view its own drawable state, so the tint does not leak to other users
        // of the same resource. Backgrounds that are not GradientDrawable are left untouched.
        val background = binding?.input?.background?.mutate()
        if (background is GradientDrawable) {
            background.setColor(animator.animatedValue as Int)
        }
    }


    private fun initViews() {
        refreshTypeface()
        applyDefaultStyle()
        // Both hint colors start as secondary text. showError switches them to danger and
        // resetErrorState switches them back.
        binding?.inputLayout?.setDefaultHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))
        )

        binding?.inputLayout?.setHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))
        )

        binding?.inputLayout?.setErrorTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.danger_text))
        );


        // This focus listener is the only trigger for the active and default styling and for
        // validation on blur.
        binding?.input?.setOnFocusChangeListener(::onFocusChanged)
        binding?.input?.afterTextChanged {
            afterTextChanged?.invoke(it)
        }
    }

    private fun readHintAttribute(attrs: AttributeSet?) {
        // With a one-element attribute array, index 0 is the hint. The TypedArray must be recycled
        // after use.
        val arr: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        arr.getText(0)?.let {
            binding?.inputLayout?.hint = it
        }
        arr.recycle()
    }

    private fun showError(text: String?) {
        binding?.inputLayout?.setErrorEnabled(true)
        binding?.inputLayout?.setHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.danger_text))
        )
        binding?.inputLayout?.setDefaultHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.danger_text))
        )
        binding?.inputLayout?.error = text

        // The error icon mirrors the current password visibility: a null transformation method
        // means the text is shown in plain form.
        if (fieldType == FieldId.PASSWORD) {
            if (binding?.input?.transformationMethod == null) {
                // Şifre göstergesi görüntüle
                binding?.inputLayout?.errorIconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_password_visible_error)
            } else {
                binding?.inputLayout?.errorIconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_password_hidden_error)
            }
        } else {
            binding?.inputLayout?.errorIconDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_error_textfield
            )
        }
    }


    private fun resetErrorState() {
        binding?.inputLayout?.setHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))
        )
        binding?.inputLayout?.setDefaultHintTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))
        )
        binding?.inputLayout?.setErrorEnabled(false) // Hata durumunu temizle
        binding?.inputLayout?.error = null

        // Restores the end icon that matches the current visibility, since the error state may
        // have been showing the error variant.
        if (fieldType == FieldId.PASSWORD) {
            if (binding?.input?.transformationMethod == null) {
                // Şifre göstergesi görüntüle
                binding?.inputLayout?.endIconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_password_visible)
            } else {
                binding?.inputLayout?.endIconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_password_hidden)
            }
        }
    }


    /**
     * filters += appends to whatever filters the edit text already has instead of replacing them.
     */
    private fun applyInputType() {
        binding?.input?.apply {
            when (fieldType) {
                FieldId.REGULAR -> inputType = InputType.TYPE_CLASS_TEXT
                FieldId.FIRST_NAME -> inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

                FieldId.LAST_NAME -> inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

                FieldId.EMAIL -> inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                FieldId.ICCID -> inputType = InputType.TYPE_CLASS_NUMBER
                FieldId.PHONE_NUMBER -> inputType = InputType.TYPE_CLASS_NUMBER
                FieldId.NUMERIC -> inputType = InputType.TYPE_CLASS_NUMBER
                FieldId.PASSWORD -> {
                    inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // Passwords start hidden, which is why the end icon starts as the hidden
                    // variant.
                    transformationMethod = PasswordTransformationMethod()
                    binding?.inputLayout?.endIconDrawable = ContextCompat.getDrawable(
                        this@CalraliaTextfield.context,
                        R.drawable.ic_password_hidden
                    )
                    binding?.inputLayout?.isEndIconVisible = true;
                }

                // Keeps the existing input type and only uppercases letters as they are typed.
                FieldId.VOUCHER -> filters += InputFilter.AllCaps()
                FieldId.CVV -> {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // Limits CVV input to at most 4 digits.
                    filters += InputFilter.LengthFilter(4)
                }

                else -> Unit
            }
        }
    }

    /**
     * The end icon listener is set for every field type, but onEndIconClick returns at once unless
     * the field is a password.
     */
    private fun setupIconClickListeners() {
        if (fieldType == FieldId.PASSWORD) {
            binding?.inputLayout?.setErrorIconOnClickListener { onErrorIconClick(it) }
        }
        binding?.inputLayout?.setEndIconOnClickListener { onEndIconClick(it) }
    }

    /**
     * Toggles visibility while the error is shown, swapping the error icon to match. The cursor is
     * then moved to the end of the text.
     */
    private fun onErrorIconClick(view: View) = binding?.input?.run {
        if (transformationMethod == null) {
            transformationMethod = PasswordTransformationMethod()
            binding?.inputLayout?.errorIconDrawable =
                ContextCompat.getDrawable(this@CalraliaTextfield.context, R.drawable.ic_password_hidden_error)
        } else {
            transformationMethod = null
            binding?.inputLayout?.errorIconDrawable =
                ContextCompat.getDrawable(this@CalraliaTextfield.context, R.drawable.ic_password_visible_error)
        }
        setSelection(text?.length ?: 0)
    }

    private fun onEndIconClick(view: View) {
        binding?.input?.run {
            // Because run is inline, this return exits onEndIconClick itself.
            if (fieldType != FieldId.PASSWORD) return
            if (transformationMethod == null) {
                transformationMethod = PasswordTransformationMethod()
                binding?.inputLayout?.endIconDrawable =
                    ContextCompat.getDrawable(this@CalraliaTextfield.context, R.drawable.ic_password_hidden)
            } else {
                transformationMethod = null
                binding?.inputLayout?.endIconDrawable =
                    ContextCompat.getDrawable(this@CalraliaTextfield.context, R.drawable.ic_password_visible)
            }
            setSelection(text?.length ?: 0)
        }
    }

    private fun refreshTypeface() {
        val pureLength = binding?.inputLayout?.editText?.text?.length ?: 0
        if (pureLength > 0) {
            applyMediumTypeface()
        } else {
            applyRegularTypeface()
        }
    }

    /**
     * Clickability also controls editability, so disabling clicks dims the field and blocks focus.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        setEditable(clickable)
    }

    /**
     * Disabling dims both views to 75% alpha. In Android, clearing isFocusable also clears focus
     * in touch mode, so enabling must set both flags again.
     */
    fun setEditable(editable: Boolean) {
        if (editable) {
            binding?.inputLayout?.alpha = 1.0f
            binding?.input?.alpha = 1.0f
            binding?.input?.isFocusable = true
            binding?.input?.isFocusableInTouchMode = true
        } else {
            binding?.inputLayout?.alpha = 0.75f
            binding?.input?.alpha = 0.75f
            binding?.input?.isFocusable = false
        }
    }

    /**
     * Styling runs before the text is set. setText also fires the afterTextChanged callback.
     */
    fun setTextValue(value: String?, applyDefaultStyle: Boolean = true) {
        if (applyDefaultStyle) applyDefaultStyle()
        binding?.inputLayout?.editText?.setText(value)
    }

    fun setHint(hint: String?) {
        // Lets the hint sit expanded inside the empty field instead of always floating above it.
        binding?.inputLayout?.isExpandedHintEnabled = true
        binding?.inputLayout?.hint = hint
    }

    /**
     * Call this before validate or the icon toggles can mean anything. Without it, validators stay
     * null and no icon listeners are attached.
     */
    fun setup(validators: List<FieldValidator?>?, fieldId: FieldId) {
        this.validators = validators
        this.fieldType = fieldId
        applyInputType()
        setupIconClickListeners()

    }

    fun setLines(lineCount: Int) {
        binding?.input?.setLines(lineCount)
        // One line enables single-line mode and any other count disables it. Top gravity is set
        // for multi-line fields and is never reset.
        binding?.input?.setSingleLine(lineCount == 1)
        if (lineCount > 1) {
            binding?.input?.gravity = Gravity.TOP
        }
    }

    // Only the first failing validator's message is shown.
    fun validate(): Boolean {
        // Every validator is still evaluated, and missing text is checked as an empty string. For
        // example, with validators A and B both failing, A's message is shown and the result is
        // false.
        var isFieldValid = true;
        validators?.forEach {
            if (it != null && !it.isValid(binding?.input?.text?.toString() ?: "")) {
                if (isFieldValid) {
                    showError(it.errorMessage())
                }
                isFieldValid = false;
            }
        }
        return isFieldValid
    }

    fun clearText() {
        // Fires afterTextChanged with an empty string before the error and style are reset.
        binding?.inputLayout?.editText?.setText("")
        resetErrorState()
        applyDefaultStyle()
    }

    fun getText(): String {
        return binding?.input?.getText().toString()
    }

    fun getEtInput(): TextInputEditText? {
        return binding?.input
    }

    fun hideCursor() {
        binding?.input?.isCursorVisible = false
    }

    fun disableSoftKeyboard() {
        binding?.input?.showSoftInputOnFocus = false
    }

    fun setMaxLength(maxLength: Int) {
        binding?.input?.apply {
            // Each call adds another LengthFilter, so the smallest limit applies. For example, a
            // CVV field stays capped at 4 even after setMaxLength(10).
            filters += InputFilter.LengthFilter(maxLength)
        }
    }

    fun setViewFocusable(isFocusable: Boolean) {
        // Unlike setEditable, this changes neither the alpha nor focusability in touch mode.
        binding?.input?.isFocusable = isFocusable
    }

}
