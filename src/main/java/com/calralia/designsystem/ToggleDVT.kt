/*
 * A two-tab switch whose tab index, 0 or 1, is held in selectedTab. Tapping a tab assigns that
 * property; its setter notifies the single registered listener and then restyles both tabs through
 * updateTabViews. In edit mode the layout is inflated without a binding, so every label, click and
 * style update becomes a no-op.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.IntegerIds
import com.calralia.designsystem.databinding.DataVoiceToggleBinding

class ToggleDVT @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding:  DataVoiceToggleBinding? = null

    /**
     * Labels the tab for index 0, and secondTabText labels index 1. The value is stored even when
     * there is no binding, but it is not reapplied later.
     */
    var firstTabText: String? = null

        set(value) {
            field = value
            binding?.voiceLabel?.text = value
        }

    var secondTabText: String? = null

        set(value) {
            field = value
            binding?.dataLabel?.text = value
        }

    // Estado atual
    var selectedTab: Int = 0
        set(value) {
            // The setter runs on every assignment, including a tap on the tab that is already
            // selected, so the listener can receive the same index twice in a row. Any value other
            // than 0 or 1, for example 2, leaves both tabs unselected with inactive colors.
            field = value
            // The listener is told the new index before the views are restyled.
            onToggleChangeListener?.onToggleChanged(value)
            updateTabViews()
        }

    // Listener para mudanças de tab
    private var onToggleChangeListener: OnToggleChangeListener? = null

    /**
     * Only one listener is kept; registering another replaces it.
     */
    fun setOnToggleChangeListener(listener: OnToggleChangeListener) {
        onToggleChangeListener = listener
    }

    interface OnToggleChangeListener {
        fun onToggleChanged(selectedTab: Int)
    }

    /**
     * The field initializer of selectedTab bypasses its setter, so this block paints the initial
     * tab-0 state itself, and the listener is not told about it.
     */
    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(IntegerIds.dataVoiceToggle, this)
        } else {
            binding =
                DataVoiceToggleBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // Setup click listeners

        binding?.voiceToggle?.setOnClickListener { selectedTab = 0 }

        binding?.dataToggle?.setOnClickListener { selectedTab = 1 }

        // Set initial state
        updateTabViews()
    }

    private fun updateTabViews() {
        // Update visual states
        binding?.voiceToggle?.isSelected = selectedTab == 0
        binding?.dataToggle?.isSelected = selectedTab == 1

        // Update backgrounds

        binding?.voiceToggle?.background = if (selectedTab == 0) ContextCompat.getDrawable(context, DrawableIds.toggleSelectedBackground) else ContextCompat.getDrawable(context, DrawableIds.toggleUnselectedBackground)
        binding?.dataToggle?.background = if (selectedTab == 1) ContextCompat.getDrawable(context, DrawableIds.toggleSelectedBackground) else ContextCompat.getDrawable(context, DrawableIds.toggleUnselectedBackground)

        // Update text colors
        val activeColor = ContextCompat.getColorStateList(context, ColorIds.toggleTextActive)
        // These color state lists, like the drawables, are looked up again on every call.
        val inactiveColor = ContextCompat.getColorStateList(context, ColorIds.toggleTextInactive)
        binding?.voiceLabel?.setTextColor(if (selectedTab == 0) activeColor else inactiveColor)
        binding?.dataLabel?.setTextColor(if (selectedTab == 1)  activeColor else inactiveColor)
    }
}
