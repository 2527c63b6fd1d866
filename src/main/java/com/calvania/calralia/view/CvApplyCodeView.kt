/*
 * Custom view with a code entry field and an apply button, which passes the entered text to
 * applyClicked once it passes validation. setLocalization does all the setup. It switches to the
 * loading state, stores the manager, installs a required-field rule on the text field and wires
 * the button. The form stays hidden until a caller invokes showFormState.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import fields.FieldId
import com.calralia.designsystem.inputviews.rules.ValidationRule
import localization.LocalizationManager
import databinding.CvApplyCodeViewBinding
import extensions.hide
import extensions.show

class CvApplyCodeView : ConstraintLayout {

    private var binding: CvApplyCodeViewBinding? = null
    private var localizationManager: LocalizationManager? = null
    /**
     * Left null, a valid click does nothing. It receives the field text only after validate
     * returns true.
     */
    var applyClicked: ((s: String?) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_apply_code, this)
        } else {
            binding = CvApplyCodeViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    /**
     * Nothing is displayed here. It installs the rule whose message is looked up through
     * localizationManager, so it must run after that field is assigned.
     */
    private fun showError() {
        binding?.textfield?.setValidationRules(
            listOf(
                ValidationRule(
                    errorMessage = localizationManager?.translate(
                        "messages.error.discount-referral-code-required"
                    ),
                    errorReason = 1
                )
            ),
            fieldId = FieldId.VOUCHER
        )
    }

    private fun showLoadingState() {
        binding?.clApplyForm?.hide()
        binding?.loadingLayout?.root?.show()
    }

    fun showFormState() {
        binding?.clApplyForm?.show()
        binding?.loadingLayout?.root?.hide()
    }

    fun setLocalization(localizationManager: LocalizationManager) {
        showLoadingState()
        this.localizationManager = localizationManager
        binding?.setLocalizationManager(localizationManager)
        showError()

        // setOnClickListener replaces any earlier listener, so calling setLocalization again does
        // not stack click handlers.
        binding?.btnApply?.setOnClickListener {
            binding?.root?.clearFocus()
            // Only an explicit true proceeds. A null binding or text field blocks the callback
            // just as a failed validation does.
            if (binding?.textfield?.validate() == true) {
                applyClicked?.invoke(binding?.textfield?.text)
            }
        }
    }
}
