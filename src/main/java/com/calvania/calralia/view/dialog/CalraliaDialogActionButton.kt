/*
 * A ConstraintLayout that acts as a dialog action button by inflating a layout and passing style,
 * text and clicks on to its inner text view tvAction. At runtime the layout is inflated through
 * view binding. In the layout editor it is inflated with a plain inflater, so binding stays null
 * and every later style, text or click call does nothing to the inner view. Setting buttonStyle
 * picks a background and text colour for the style and then applies the shared font and size.
 * Setting buttonText writes the text straight through.
 */
package com.calvania.calralia.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import dialog.ButtonStyle
import com.calvania.calralia.R
import com.calralia.app.databinding.DialogActionButtonBinding

class CalraliaDialogActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null in edit mode, which is why each use goes through safe calls.
     */
    private var binding: DialogActionButtonBinding? = null

    // The setter only applies the style; the stored value is not updated.
    var buttonStyle: ButtonStyle? = null
        set(value) {
            applyStyle(value)
        }

    // The setter only applies the text; the stored value is not updated.
    var buttonText: String? = null
        set(value) {
            applyText(value)
        }

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_action_button, this)
        } else {
            // Passing true attaches the inflated views to this layout as its children.
            binding = DialogActionButtonBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    private fun applyStyle(value: ButtonStyle?) {
        when (value) {
            ButtonStyle.PRIMARY -> {
                // Only PRIMARY uses a drawable resource; the other styles call setBackgroundColor,
                // which replaces any drawable with a flat colour.
                binding?.tvAction?.background =
                    ContextCompat.getDrawable(context, R.drawable.ripple_btn_primary)
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.dialog_text_primary))
            }
            ButtonStyle.SECONDARY -> {
                binding?.tvAction?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.windowBackgroundSecondary)
                )
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.primary_text))
            }
            // DESTRUCTIVE shares the SECONDARY background and differs only in its text colour.
            ButtonStyle.DESTRUCTIVE -> {
                binding?.tvAction?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.windowBackgroundSecondary)
                )
                binding?.tvAction?.setTextColor(ContextCompat.getColor(context, R.color.danger_text))
            }
            else -> Unit
        }
        // This runs for null and unmatched styles too, so any assignment to buttonStyle sets the
        // font and size.
        applyTypography()
    }

    private fun applyTypography() {
        binding?.tvAction?.typeface =
            ResourcesCompat.getFont(context, R.font.ibm_plex_sans_semi_bold)
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        binding?.tvAction?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_11)
        )
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The inner view handles its own clicks, so this wrapper forwards them to the listener and
        // reports tvAction as the clicked view; the super call also registers the listener on the
        // container.
        binding?.tvAction?.setOnClickListener { l?.onClick(binding?.tvAction) }
        super.setOnClickListener(l)
    }

    private fun applyText(value: String?) {
        binding?.tvAction?.text = value
    }
}
