/*
 * Renders a loyalty rank card from a User: the cashback tier text, rank title and balance title, a
 * gradient and image taken from the user's ranking, the balance, and an optional expiry line.
 * bindUser is the only public entry point, and the ranking helpers run only when the user has a
 * ranking.
 */
package com.calralia.loyalty.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import arrow.core.raise.nullable
import com.calvania.calralia.R
import com.calralia.loyalty.databinding.CvRankCardBinding
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.User
import app.util.GradientUtils
import app.callback.loadWidthImage
import app.extensions.buildZenvedexSpan
import mapper.TextMapper
import app.localization.LocaleHolder
import app.localization.cashbackTierText
import app.localization.expiresDate
import app.localization.getLoyaltyZenvedexBalanceTitle

internal class CvRankCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvRankCardBinding? = null

    /**
     * Preview inflation leaves binding null, so bindUser changes nothing in the layout editor.
     */
    init {
        if (isInEditMode) {
            val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(R.layout.cv_rank_card, this)
        } else {
            binding = CvRankCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun bindRanking(ranking: Ranking) {
        setGradientColors(ranking)
        binding?.arrowImage?.loadWidthImage(ranking.image.url)
    }

    private fun setGradientColors(
        ranking: Ranking,
    ) {
        // The card background is a drawable built from the ranking's start and end color strings.
        val gradient =
            GradientUtils.gradientFromColorStrings(ranking.gradientStart, ranking.gradientEnd)
        binding?.cardImage?.setImageDrawable(gradient)
    }

    /**
     * Gives callers the logo image view; it is null when the view was inflated in edit mode.
     */
    val icInfoIcon: AppCompatImageView?
        get() = binding?.logoImage

    fun bindUser(user: User?) {
        // Cashback is truncated to a whole number, so 2.7 becomes "2"; a missing user or ranking
        // passes an empty string to the tier text.
        val cashbackValueText = user?.ranking?.cashback?.toInt()?.toString()
        binding?.descriptionText?.text = LocaleHolder.cashbackTierText(cashbackValueText?: "")
        binding?.actionText?.text = user?.ranking?.title
        binding?.titleText?.text = LocaleHolder.getLoyaltyZenvedexBalanceTitle()

        // user.bind() leaves the block early when there is no user
        nullable {
            user?.ranking?.let { bindRanking(it) }
            binding?.subtitleText?.text = buildZenvedexSpan(TextMapper.mapZenvedexBalance(user.bind()), 0.5f)
            // The expiry line is hidden when there is no expiry date. These lines run only for a
            // non-null user, so a null user leaves the previous subtitle and expiry line as they
            // were.
            binding?.pointsText?.visibility = if (user?.zenvedex?.expireAt == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            user?.zenvedex?.expireAt?.let { binding?.pointsText?.text = LocaleHolder.expiresDate(it) }
        }
    }
}
