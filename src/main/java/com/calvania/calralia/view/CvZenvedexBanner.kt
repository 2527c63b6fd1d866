package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.CvAirmoneyBannerBinding
import localization.LocalizationManager

/**
 * Banner showing an earned amount with localized title and subtitle.
 */
class CvZenvedexBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)  {

    private var binding: CvAirmoneyBannerBinding

    init {
        binding = CvAirmoneyBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The amount replaces the {amount} placeholder in both strings; a null amount is passed on to
     * getString unchanged.
     */
    fun showEarnedAmount(amount: String?, localizationManager: LocalizationManager){
        binding.tvTitle.setText(localizationManager.getString("components.zenvedex.earn.banner.earned-title", Pair("{amount}", amount)))
        binding.tvSubtitle.setText(localizationManager.getString("components.zenvedex.earn.banner.subtitle", Pair("{amount}", amount)))
    }

}
