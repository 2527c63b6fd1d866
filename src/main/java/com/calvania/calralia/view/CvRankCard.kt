/*
 * Fills a ConstraintLayout card with localized strings and the user's displayZenveDex text, and
 * applies a ProportionalSizeSpan to the first three characters of that text. In the layout editor
 * the layout is inflated directly. Because of that, binding stays null there, bind changes no
 * views and icInfoIcon returns null.
 */
package com.calvania.calralia.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.User
import qg.LocalizationManager
import rg.CvRankCardBinding
import xh.ProportionalSizeSpan

class CvRankCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvRankCardBinding? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_rank_card,
                this
            )
        } else {
            binding = CvRankCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    val icInfoIcon: AppCompatImageView? get() = binding?.ivInfo

    fun bind(user: User?, localizationManager: LocalizationManager) {
        // The {cashbackRatio} placeholder in the localized text is replaced with the fixed value
        // 5, not with a value taken from user.
        binding?.tvCashbackRatio?.text =
            localizationManager.get("components.loyaty.current.tier.cashback-text")
                .replace("{cashbackRatio}", "5")
        binding?.tvWalletTitle?.text = localizationManager.get("components.zenvedex.wallet.title")
        binding?.tvZenvedexTitle?.text =
            localizationManager.get("components.loyaty.current.tier.zenvedex-title")

        // A null user yields the text "null", since SpannableString cannot take a null source.
        val string = SpannableString(user?.displayZenveDex() ?: "null")
        // The span covers indices 0 to 3 with the end excluded, so for the fallback "null" it
        // styles "nul" and leaves the last "l" plain.
        string.setSpan(ProportionalSizeSpan(.5f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.tvZenvedexValue?.text = string
    }
}
