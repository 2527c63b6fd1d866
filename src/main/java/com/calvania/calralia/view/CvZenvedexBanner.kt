/*
 * A banner that inflates its layout and fills its title and description from two localized
 * strings, substituting the earned amount into both.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calralia.orders.databinding.CvZenvedexBannerBinding
import localization.LocalizationManager

class CvZenvedexBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)  {

    private var binding: CvZenvedexBannerBinding

    init {
        binding = CvZenvedexBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The amount replaces the {amount} placeholder in both strings; a null amount as an empty one.
     */
    fun showEarnedAmount(amount: String?, localizationManager: LocalizationManager){
        // The title uses the earned-title key and the description uses the subtitle key; both use
        // the same placeholder pair.
        binding.titleText.setText(localizationManager.getTextWithParams("components.zenvedex.earn.banner.earned-title", arrayOf(Pair("{amount}", amount.orEmpty()))))
        binding.descriptionText.setText(localizationManager.getTextWithParams("components.zenvedex.earn.banner.subtitle", arrayOf(Pair("{amount}", amount.orEmpty()))))
    }

}
