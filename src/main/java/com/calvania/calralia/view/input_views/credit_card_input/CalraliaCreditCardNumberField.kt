/*
 * Wraps a bound card-number edit text (etInput inside inputLayout) in a ConstraintLayout and
 * drives its hint, typeface, background and error styling. Gaining focus clears errors and
 * animates the background to the active color. Losing focus resets the background and validates
 * any non-empty text. On each text change, etInput's own shouldShowError flag decides whether the
 * invalid-card error is shown or cleared, and the text is then forwarded to the afterTextChanged
 * callback.
 */
package com.calvania.calralia.view.input_views.credit_card_input

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calvania.calralia.R
import com.calvania.calralia.util.afterTextChanged
import databinding.CvAiraloCardInputBinding

class CalraliaCreditCardNumberField: ConstraintLayout {

    /**
     * Stays null in the layout preview, so every access below uses safe calls and does nothing
     * there.
     */
    private var binding: CvAiraloCardInputBinding? = null
    var invalidCardText: String? = ""
    var errorMessage: String? = ""
    var afterTextChanged: ((text: String) -> Unit)? = null
    /**
     * Gates showError and the text-change error handling. setEditable(false) clears it, and
     * setEditable(true) does not set it back.
     */
    var shouldShowError = true

    /**
     * Kept so that each state change can cancel a running fade before restyling the field.
     */
    private var colorAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The preview path only inflates the layout, so no hint, listeners or styling are applied.
        if(isInEditMode){
            inflater.inflate(R.layout.cv_calralia_card_input, this)
        }else{
            binding = CvAiraloCardInputBinding.inflate(inflater, this, true)
            applyHintAttribute(attrs)
            initViews()
        }

    }

    private fun applyHintAttribute(attrs: AttributeSet?) {
        val a: TypedArray =
            context.obtainStyledAttributes(
                attrs, intArrayOf(
                    android.R.attr.hint // <-- attr id
                )
            )
        // Index 0 matches the single attribute requested. It is null when the XML sets no
        // android:hint, and the layout's own hint is then kept.
        val hint = a.getText(0)
        if (hint != null) {
            binding?.inputLayout?.hint = hint
        }
        a.recycle()
    }

    private fun initViews() {
        refreshTypeface()
        resetToDefaultBackground()

        binding?.inputLayout?.defaultHintTextColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))

        binding?.inputLayout?.setHintTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.secondary_text)
            )
        )

        binding?.inputLayout?.setErrorTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.danger_text)
            )
        )

        binding?.etInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                resetErrorState()
                showFocusedState()
            } else {
                // Cancel first, or the running animator's update listener would keep recoloring
                // the background that was just reset.
                colorAnimator?.cancel()
                resetToDefaultBackground()
                // An empty field is not validated on blur, so the empty-field message appears only
                // when validateInput is called directly.
                if ((binding?.etInput?.text?.isNotEmpty() == true)) validateInput()
            }

        }

        binding?.etInput?.afterTextChanged { text ->
            if (shouldShowError) {
                // Text with the flag true shows invalidCardText, and the flag false clears the
                // error. Empty text with the flag true leaves the current error state as it is.
                if ((binding?.etInput?.text?.isNotEmpty() == true) && binding?.etInput?.shouldShowError == true) {
                    showError(invalidCardText)
                } else if (binding?.etInput?.shouldShowError == false) {
                    resetErrorState()
                }
            }
            // Fires on every change, even when error display is off.
            afterTextChanged?.invoke(text)

        }

    }

    private fun resetErrorState() {
        colorAnimator?.cancel()
        binding?.inputLayout?.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text)))
        binding?.inputLayout?.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text))
        binding?.inputLayout?.isErrorEnabled = false
        binding?.inputLayout?.error = null
    }

    private fun refreshTypeface() {
        if (binding?.inputLayout?.editText?.text?.isNotEmpty() == true) {
            applyMediumTypeface()
        } else {
            applyTextTypeface()
        }
    }

    private fun applyMediumTypeface() {
        binding?.inputLayout?.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_medium)
    }

    /**
     * Rechecks the text, so this gives the medium font whenever text is present and behaves the
     * same as refreshTypeface.
     */
    private fun applyTextTypeface() {
        if (binding?.inputLayout?.editText?.text?.isNotEmpty() == true) {
            applyMediumTypeface()
        } else {
            binding?.inputLayout?.typeface = ResourcesCompat.getFont(context, R.font.ibm_plex_sans_text)
        }
    }

    private fun animateBackgroundColor(@ColorRes colorResFrom: Int, @ColorRes colorResTo: Int) {
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofArgb(
            ContextCompat.getColor(context, colorResFrom),
            ContextCompat.getColor(context, colorResTo)
        )
        // A 300 ms linear fade between the two resolved colors.
        colorAnimator?.duration = 300
        colorAnimator?.interpolator = LinearInterpolator()
        colorAnimator?.addUpdateListener { animator ->
            (binding?.etInput?.background?.mutate() as? GradientDrawable)?.setColor(animator.animatedValue as Int)
        }
        colorAnimator?.start()
    }

    private fun resetToDefaultBackground() {
        applyTextTypeface()
        // A freshly loaded drawable discards any color set by the animator.
        binding?.etInput?.background =
            ContextCompat.getDrawable(this.context, R.drawable.text_input_white_background_default)
        binding?.etInput?.setTextColor(ContextCompat.getColor(context, R.color.primary_text))
    }

    private fun showError(message: String?) {
        if (shouldShowError) {
            colorAnimator?.cancel()
            binding?.inputLayout?.isErrorEnabled = true
            binding?.inputLayout?.setHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.danger_text)
                )
            )
            binding?.inputLayout?.defaultHintTextColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.danger_text))
            binding?.inputLayout?.error = message
        }
    }

    private fun showFocusedState() {
        applyMediumTypeface()
        animateBackgroundColor(
            R.color.default_textfield,
            R.color.active_textfield
        )
    }

    /**
     * Returns true only if neither check fails. For example, empty text shows errorMessage and
     * returns false, and text that etInput reports as an invalid card shows invalidCardText and
     * returns false. With no binding, both checks are false and the result is true.
     */
    fun validateInput() = if (binding?.etInput?.text?.isEmpty() == true) {
        showError(errorMessage)
        false
    } else if (binding?.etInput?.isCardNumberValid == false) {
        showError(invalidCardText)
        false
    } else {
        true
    }

    fun setErrorMessages(errorMessage: String?, invalidCardText: String?) {
        this.invalidCardText = invalidCardText
        this.errorMessage = errorMessage
    }

    /**
     * Clickability is tied to editability, so setClickable(false) also dims the field and turns
     * errors off.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        setEditable(clickable)
    }

    // Making the field non-editable also stops it from showing errors
    fun setEditable(isEditable: Boolean) {
        if (isEditable) {
            binding?.inputLayout?.alpha = 1f
            binding?.etInput?.alpha = 1f
            binding?.etInput?.isFocusable = true
            binding?.etInput?.isFocusableInTouchMode = true
        } else {
            binding?.etInput?.shouldShowError = false
            shouldShowError = false
            binding?.inputLayout?.alpha = 0.65f
            binding?.etInput?.alpha = 0.65f
            binding?.etInput?.isFocusable = false
        }
    }

    fun setLines(lineCount: Int) {
        binding?.etInput?.let {
            it.setLines(lineCount)
            // Only a count of 1 makes the field single-line. Top gravity is set only for counts
            // above 1, so a count of 0 leaves the gravity unchanged.
            it.isSingleLine = lineCount == 1
            if (lineCount > 1) {
                it.gravity = Gravity.TOP
            }

        }

    }

    fun setText(text: String?) {
        binding?.inputLayout?.editText?.setText(text)
        // Restyling after setting the text picks the medium font whenever the new text is
        // non-empty.
        resetToDefaultBackground()
    }

    fun getEtInput() = binding?.etInput

    /**
     * Drops the spaces that separate digit groups, so "4111 1111" becomes "41111111".
     */
    fun getNumber() = binding?.etInput?.text.toString().replace(" ", "")

    fun getText() = binding?.etInput?.text.toString()

    fun hideCursor(){
        binding?.etInput?.isCursorVisible = false
    }

    fun setHint(text: String?) {
        binding?.inputLayout?.hint = text
    }

    /**
     * Changes only isFocusable, not the other focus or alpha settings that setEditable applies.
     */
    fun setViewFocusable(isFocusable: Boolean) {
        binding?.etInput?.isFocusable = isFocusable
    }

}
