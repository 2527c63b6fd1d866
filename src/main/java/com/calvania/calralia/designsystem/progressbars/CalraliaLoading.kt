/*
 * A loading indicator that inflates its layout into itself and offers two displays: a plain
 * progress view, or an animation picked by theme. In the layout editor the raw layout is inflated
 * without a binding, so binding stays null and every method and progressBarView do nothing or
 * return null there.
 */
package com.calvania.calralia.designsystem.progressbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.AiraloLoadingBinding
import resources.AnimationRes
import resources.LayoutRes
import utils.ThemeChecker
import utils.goneView
import utils.showView

class CalraliaLoading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: AiraloLoadingBinding? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(LayoutRes.calralia_loading, this)
        } else {
            binding = AiraloLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun showProgressBar() {
        binding?.progressView?.showView()
    }
    /**
     * Hides the progress view first so only the animation shows, then sets the night or day
     * animation on each call before playing it.
     */
    fun startAnimation(){
        binding?.progressView?.goneView()

        if (ThemeChecker.isDarkTheme(context)){
            binding?.animationView?.setAnimation(AnimationRes.loadingJsonNight)
        }
        else{
            binding?.animationView?.setAnimation(AnimationRes.loadingJson)
        }

        binding?.animationView?.playAnimation()
    }

    val progressBarView: LinearLayout?
        get() = binding?.progressView
}
