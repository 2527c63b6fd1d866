/*
 * Loading indicator view that plays an animation matched to the theme. showLoading makes the inner
 * layout visible, picks the dark or light animation by the current dark mode and starts it;
 * hideLoading only hides the layout.
 */
package com.calralia.designsystem.progressbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.callback.DarkModeChecker
import app.callback.setGone
import app.callback.setVisible
import app.resources.IntegerIds
import app.resources.StringIds
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding

class CalraliaLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: PbCalraliaLoadingBinding? = null

    init {
        // In the editor preview no binding exists, so show and hide do nothing and progressBarView
        // returns null.
        if (isInEditMode) {
            // Editor preview inflates the plain layout without binding
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(IntegerIds.pb_calralia_loading, this)
        } else {
            binding = PbCalraliaLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun hideLoading() {
        binding?.layout?.setGone()
    }

    fun showLoading() {
        binding?.layout?.setVisible()
        // Dark mode is checked on every show, so a theme change between calls picks the matching
        // animation.
        if (DarkModeChecker.isDarkMode(context)) {
            binding?.animation?.setAnimation(StringIds.loading_dark)
        } else {
            binding?.animation?.setAnimation(StringIds.loading_light)
        }
        binding?.animation?.playAnimation()
    }

    val progressBarView: LinearLayout?
        get() = binding?.layout
}
