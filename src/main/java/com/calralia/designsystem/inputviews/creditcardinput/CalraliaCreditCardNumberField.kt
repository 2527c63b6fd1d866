/*
 * A card-number input built from an inflated layout holding a text-input layout (innerTextfield)
 * and a card number field (cardNumberInput). Focus changes drive the styling. Gaining focus clears
 * any error and animates the background color; losing focus restores the idle style and validates
 * non-empty text. A text watcher shows or clears the invalid-card error on each edit, then
 * forwards the raw text to afterTextChanged. The errorMessage and invalidCardText messages are
 * shown only while shouldShowError is true.
 */
package com.calralia.designsystem.inputviews.creditcardinput

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import fonts.FontIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.calralia.designsystem.databinding.CvCalraliaCardInputBinding
import com.stripe.android.view.CardNumberEditText

class CalraliaCreditCardNumberField
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Stays null in the layout editor, so every binding-based call does nothing in preview.
        private var binding: CvCalraliaCardInputBinding? = null
        // Holds the single running background transition. It is cancelled before a new one starts,
        // and on blur, reset and error, so that two animations never write to the same drawable.
        private var animator: ValueAnimator? = null
        // Receives the full raw text, spaces included, after each edit and after the error
        // handling for that edit.
        var afterTextChanged: ((String?) -> Unit)? = null
        // Gates showError and the watcher's error logic; setEditable(false) sets it to false.
        var shouldShowError: Boolean = true
        // Shown by isValid when the field is empty.
        var errorMessage: String? = ""
        // Shown when the card field reports the number as invalid, both from isValid and from the
        // text watcher.
        var invalidCardText: String? = ""

        init {
            val inflater =
                (
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        ?: throw IllegalStateException("Unable to get LayoutInflater")
                ) as LayoutInflater

            // The preview only inflates the layout: it creates no binding, reads no hint and
            // installs no listeners.
            if (isInEditMode) {
                inflater.inflate(LayoutIds.cv_calralia_card_input, this)
            } else {
                // attachToParent is true, so the inflated views become children of this
                // ConstraintLayout.
                binding = CvCalraliaCardInputBinding.inflate(inflater, this, true)
                applyHintAttribute(attrs)
                initListeners()
            }
        }

        private fun applyHintAttribute(attrs: AttributeSet?) {
            // Only android:hint is requested, so index 0 of the typed array is that attribute.
            val attributeSet = intArrayOf(android.R.attr.hint)
            val typedArray = context.obtainStyledAttributes(attrs, attributeSet)
            val hintValue = typedArray.getText(0)
            // If no hint is set in XML, the layout keeps the hint from the inflated file.
            if (hintValue != null) {
                binding?.innerTextfield?.hint = hintValue
            }
            // The typed array must be recycled after use.
            typedArray.recycle()
        }

        private fun initListeners() {
            refreshTypeface()
            resetStyle()

            // Focused and default hint colors are both colorExtra7, so the hint does not change
            // color on focus; error text uses color8.
            binding?.innerTextfield?.apply {
                setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorIds.colorExtra7,
                        ),
                    ),
                )
                setHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorIds.colorExtra7,
                        ),
                    ),
                )
                setErrorTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorIds.color8,
                        ),
                    ),
                )
            }

            // On blur, the animation is cancelled before resetStyle, because its update listener
            // re-reads the current background each frame and would otherwise tint the fresh
            // drawable.
            binding?.cardNumberInput?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    resetState()
                    applyFocusedStyle()
                } else {
                    animator?.cancel()
                    resetStyle()

                    // An empty field is not checked on blur, so tabbing past it shows no
                    // empty-field error; the result of isValid is ignored here and used only for
                    // its error display.
                    if (binding?.cardNumberInput?.text?.isNotEmpty() == true) {
                        isValid()
                    }
                }
            }

            binding?.cardNumberInput?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // With shouldShowError true, non-empty text plus the card field's flag shows
                    // invalidCardText, and a false flag clears the error. Empty text with the flag
                    // true leaves the state unchanged.
                    override fun afterTextChanged(s: Editable?) {
                        if (shouldShowError) {
                            if ((binding?.cardNumberInput?.text?.isNotEmpty() == true) == true &&
                                binding?.cardNumberInput?.shouldShowError == true
                            ) {
                                showError(invalidCardText)
                            } else {
                                if (binding?.cardNumberInput?.shouldShowError == false) {
                                    resetState()
                                }
                            }
                        }
                        // The qualified this is needed because the watcher's own afterTextChanged
                        // method shadows the property. The callback runs even when errors are
                        // suppressed.
                        this@CalraliaCreditCardNumberField.afterTextChanged?.invoke(s?.toString())
                    }
                },
            )
        }

        private fun refreshTypeface() {
            if (binding?.innerTextfield?.editText?.text?.isNotEmpty() == true) {
                applyActiveTypeface()
            } else {
                applyTextTypeface()
            }
        }

        // The placeholder font is used only while the text is empty; any text switches to the
        // regular font.
        private fun applyTextTypeface() {
            if (binding?.innerTextfield?.editText?.text?.isNotEmpty() == true) {
                applyActiveTypeface()
            } else {
                binding?.innerTextfield?.typeface =
                    ResourcesCompat.getFont(context, FontIds.placeholder)
            }
        }

        private fun applyFocusedStyle() {
            applyActiveTypeface()
            // The focus transition goes from color9 to color1 over 300 ms.
            animateBackgroundColor(ColorIds.color9, ColorIds.color1)
        }

        private fun applyActiveTypeface() {
            binding?.innerTextfield?.typeface =
                ResourcesCompat.getFont(context, FontIds.regular)
        }

        private fun animateBackgroundColor(
            startColor: Int,
            endColor: Int,
        ) {
            animator?.cancel() // stop any previous animation

            // create a ValueAnimator for a smoother transition
            animator =
                ValueAnimator.ofArgb(
                    ContextCompat.getColor(context, startColor),
                    ContextCompat.getColor(context, endColor),
                )

            animator?.apply {
                duration = 300L // transition duration
                interpolator = LinearInterpolator() // linear interpolation

                addUpdateListener { valueAnimator ->
                    val background = binding?.cardNumberInput?.background?.mutate()
                    if (background is GradientDrawable) {
                        background.setColor(
                            (
                                valueAnimator.animatedValue
                                    ?: throw IllegalStateException("Unable to get Int animated value")
                            ) as Int,
                        )
                    }
                }

                start() // start animation
            }
        }

        private fun resetStyle() {
            applyTextTypeface() // set normal typeface

            // reset the background to its original state
            binding?.cardNumberInput?.background =
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.drawable66,
                )

            // apply the default text color
            binding?.cardNumberInput?.setTextColor(
                ContextCompat.getColor(context, ColorIds.colorExtra3),
            )
        }

        private fun resetState() {
            // Clears the error and restores the colorExtra7 hint colors that initListeners set.
            animator?.cancel()

            binding?.innerTextfield?.apply {
                setHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorIds.colorExtra7,
                        ),
                    ),
                )
                setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorIds.colorExtra7,
                        ),
                    ),
                )
                isErrorEnabled = false
                error = null
            }
        }

        private fun showError(errorText: String?) {
            // When errors are suppressed, nothing changes, including any running animation.
            if (shouldShowError) {
                animator?.cancel()

                // set error and change the hint color
                binding?.innerTextfield?.apply {
                    isErrorEnabled = true
                    setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                ColorIds.color8,
                            ),
                        ),
                    )
                    setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                ColorIds.color8,
                            ),
                        ),
                    )
                    error = errorText
                }
            }
        }

        /// Gets the text entered by the user, removing any spaces.
        val number: String
            get() = binding?.cardNumberInput?.text?.toString().orEmpty().replace(" ", "")

        /// Gets the raw text entered by the user.
        val text: String
            get() = binding?.cardNumberInput?.text?.toString().orEmpty()

        /// Returns the EditText field where the user enters the card number.
        fun getEtInput(): CardNumberEditText? = binding?.cardNumberInput

        /// Hides the text cursor in the input field.
        fun hideCursor() {
            binding?.cardNumberInput?.isCursorVisible = false
        }

        /// Validates the card number input.
        /// If the input is empty or invalid, an appropriate error message is displayed.
        fun isValid(): Boolean =
            when {
                // The empty check comes first, so "" shows errorMessage rather than
                // invalidCardText. With a null binding, neither branch matches (null is neither 0
                // nor false) and the result is true.
                binding?.cardNumberInput?.text?.length == 0 -> {
                    showError(errorMessage)
                    false
                }

                binding?.cardNumberInput?.isCardNumberValid == false -> {
                    showError(invalidCardText)
                    false
                }

                else -> {
                    true
                }
            }

        override fun setClickable(clickable: Boolean) {
            super.setClickable(clickable)
            // Changing clickability also toggles editability.
            setEditable(clickable)
        }

        /// Sets whether the input field is editable or not.
        /// When set to `false`, the input is disabled and styled accordingly.
        fun setEditable(isEditable: Boolean) {
            if (isEditable) {
                binding?.innerTextfield?.alpha = 1f
                binding?.cardNumberInput?.alpha = 1f
                binding?.cardNumberInput?.isFocusable = true
                binding?.cardNumberInput?.isFocusableInTouchMode = true
            } else {
                // Both the card field's own flag and this view's flag are cleared, so neither path
                // shows an error while the field is disabled.
                binding?.cardNumberInput?.shouldShowError = false
                shouldShowError = false
                // 0.65 alpha dims both views to mark them as disabled.
                binding?.innerTextfield?.alpha = 0.65f
                binding?.cardNumberInput?.alpha = 0.65f
                binding?.cardNumberInput?.isFocusable = false
            }
        }

        fun setHint(hint: String?) {
            binding?.innerTextfield?.hint = hint
        }

        fun setLines(lines: Int) {
            binding?.cardNumberInput?.setLines(lines)
            // Single-line mode is on only when lines is exactly 1; more lines top-align the text.
            binding?.cardNumberInput?.isSingleLine = lines == 1

            if (lines > 1) {
                binding?.cardNumberInput?.gravity = Gravity.TOP
            }
        }

        fun setText(text: String?) {
            // Setting text fires the text watcher, so the error logic and the afterTextChanged
            // callback run. resetStyle then restores the idle background even if the field has
            // focus.
            binding?.innerTextfield?.editText?.setText(text)
            resetStyle()
        }

        fun setViewFocusable(isFocusable: Boolean) {
            // Only isFocusable changes here; focusability in touch mode is left as it was.
            binding?.cardNumberInput?.isFocusable = isFocusable
        }

        fun setErrorMessages(
            errorMessage: String?,
            invalidCardText: String?,
        ) {
            // Plain assignments with no redraw; the new messages show on the next validation or
            // edit.
            this.invalidCardText = invalidCardText
            this.errorMessage = errorMessage
        }
    }
