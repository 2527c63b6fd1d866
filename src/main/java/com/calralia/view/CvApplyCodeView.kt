/*
 * Shows a code-entry form with a text field, an apply button and a shimmer placeholder over the
 * content. initialize must be called after construction. It shows the shimmer, binds localized
 * texts, sets the field's validation rule and wires the apply button. The shimmer stays until the
 * caller calls hideShimmer. A valid code is handed to applyClicked, which the owner sets. In the
 * layout editor binding is null, so these calls do nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvApplyCodeBinding
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.applyCodeSubtitle
import app.localization.getApplyCodeTitle
import app.localization.getCodePlaceholder
import app.localization.discountReferralCodeRequiredError
import app.callback.setGone
import app.callback.setVisible
import app.localization.zenvedexApplyButton

class CvApplyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the field text after validation passes. If no listener is set, a valid apply click
     * has no effect.
     */
    var applyClicked: ((String?) -> Unit)? = null

    private var binding: CvApplyCodeBinding? = null

    init {
        if (isInEditMode) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            checkNotNull(layoutInflater) { "Unable to get LayoutInflater" }
            (layoutInflater as LayoutInflater).inflate(LayoutIds.cv_apply_code, this)
        } else {
            binding = CvApplyCodeBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun bindTexts() {
        binding?.apply {
            titleText.text = LocaleHolder.getApplyCodeTitle()
            descriptionText.text = LocaleHolder.applyCodeSubtitle
            codeTextfield.setHint(LocaleHolder.getCodePlaceholder())
            applyButton.text = LocaleHolder.zenvedexApplyButton
        }
    }

    private fun configureTextField() {
        binding?.codeTextfield?.apply {
            // With a minimum length of 1 an empty code fails validation, using the required-code
            // error text.
            configure(
                rules = listOf(MinLengthRule(LocaleHolder.discountReferralCodeRequiredError, minLength = 1)),
                fieldType = InputType.VOUCHER
            )
        }
    }

    private fun showShimmer() {
        binding?.contentLayout?.setGone()
        binding?.shimmerLayout?.root?.setVisible()
    }

    fun hideShimmer() {
        binding?.contentLayout?.setVisible()
        binding?.shimmerLayout?.root?.setGone()
    }

    fun initialize() {
        // The content starts hidden behind the shimmer until hideShimmer is called.
        showShimmer()
        bindTexts()
        configureTextField()

        // The code is only passed on once it satisfies the field's rules.
        binding?.applyButton?.setOnClickListener {
            // Focus is cleared across the whole view before the field is validated.
            binding?.root?.clearFocus()
            if (binding?.codeTextfield?.validate() == true) {
                applyClicked?.invoke(binding?.codeTextfield?.getText())
            }
        }
    }
}
