/*
 * Renders one dialog action as a custom layout whose inner text view, tvAction, carries the label,
 * colours, font and click handling. Assigning buttonStyle or buttonText pushes the value straight
 * into the inflated views through the binding, so these properties can be assigned in any order.
 * In layout previews there is no binding, so every style, text and click call does nothing and the
 * raw layout is shown.
 */
package com.calralia.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import dialog.ButtonStyle
import com.calralia.app.databinding.DialogActionButtonBinding
import com.calvania.calralia.R

class CalraliaDialogActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The setters only apply the value to the views; the backing fields are not updated.
    var buttonStyle: ButtonStyle? = null
        set(value) {
            applyStyle(value)
        }
    var buttonText: String? = null
        set(value) {
            applyText(value)
        }

    private var binding: DialogActionButtonBinding? = null

    init {
        // Layout previews inflate the views without keeping a binding.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: error("Unable to get LayoutInflater")
            inflater.inflate(R.layout.dialog_action_button, this)
        } else {
            // attachToRoot is true, so the inflated views become children of this layout.
            binding = DialogActionButtonBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Each style sets the background and text colour of tvAction. Null leaves them unchanged, but
     * the font below is still applied.
     */
    private fun applyStyle(style: ButtonStyle?) {
        when (style) {
            ButtonStyle.PRIMARY -> {
                binding?.tvAction?.background =
                    ContextCompat.getDrawable(context, R.drawable.ripple_btn_primary)
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_primary))
            }
            ButtonStyle.SECONDARY -> {
                binding?.tvAction?.background =
                    ContextCompat.getDrawable(context, R.drawable.ripple_btn_seconday)
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_secondary))
            }

            // A plain colour replaces any ripple drawable that an earlier style set on tvAction.
            ButtonStyle.DESTRUCTIVE -> {
                binding?.tvAction?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.windowBackgroundSecondary)
                )
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.danger_text))
            }

            ButtonStyle.PRIMARY_V2 -> applyOutlinedStyle()
            null -> Unit
        }
        applyFont()
    }

    private fun applyText(text: String?) {
        binding?.tvAction?.text = text
    }

    private fun applyFont() {
        binding?.tvAction?.setTypeface(
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold)
        )
        // getDimension already returns pixels, so the size is set in PX units. Passing SP here
        // would scale it a second time.
        binding?.tvAction?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_11)
        )
    }

    /**
     * Clicks on tvAction reach the listener with tvAction as the view argument. The listener
     * registered on this layout gets this layout for touches that land outside the text view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding?.tvAction?.setOnClickListener { listener?.onClick(binding?.tvAction) }
        super.setOnClickListener(listener)
    }

    /**
     * cardView is changed only here. The other styles leave its background as it is.
     */
    private fun applyOutlinedStyle() {
        binding?.cardView?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        binding?.tvAction?.background =
            ContextCompat.getDrawable(context, R.drawable.ripple_btn_outlined_low_radius)
        binding?.tvAction?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primary_text
            )
        )
    }
}
