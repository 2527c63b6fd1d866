/*
 * A rank card showing the user's points, rank name, subtitle, gradient background, rank icon and a
 * zenvedex amount. `bindUser` sets the texts first. It then binds the ranking visuals and the
 * amount inside a `ScopeGuard` block, where a raised `ScopeSignal` stops the work before the
 * amount is set. Edit mode has no binding, so updates there do nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvRankCardBinding
import com.calralia.model.Ranking
import com.calralia.model.User
import com.calralia.util.displayZenveDex
import app.callback.loadImage
import helpers.GradientFactory
import app.res.LayoutIds
import app.localization.KycStringKeys
import app.localization.rankCardSubtitle
import app.localization.rankPointsTitle
import scoping.ResultHandler
import scoping.ScopeGuard
import scoping.ScopeSignal
import scoping.ValueReader
import throwables.ThrowableMapper
import widgets.withRelativeSize

class CvRankCard : ConstraintLayout {
    private var binding: CvRankCardBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            val inflater =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    ?: error("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(LayoutIds.cv_rank_card, this)
        } else {
            binding =
                CvRankCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * The icon loads only when both the image and its url are non-null. Otherwise the previously
     * shown icon remains.
     */
    private fun bindRanking(ranking: Ranking) {
        setGradientColors(ranking)

        ranking.image?.let { image ->
            image.url?.let { url ->
                binding?.ivIcon?.let { imageView ->
                    imageView.loadImage(url)
                }
            }
        }
    }

    private fun setGradientColors(ranking: Ranking) {
        val gradient =
            GradientFactory.create(
                ranking.startColor,
                ranking.endColor,
            )
        binding?.viewBackground?.setImageDrawable(gradient)
    }

    fun getIcInfoIcon(): AppCompatImageView? = binding?.infoIcon

    fun bindUser(user: User?) {
        // Any null along user, ranking or points passes an empty string into the localized title.
        // Points are converted with `toInt` before formatting.
        binding?.tvTitle?.text = KycStringKeys.rankPointsTitle(user?.ranking?.points?.toInt()?.toString() ?: "")
        binding?.tvRank?.text = user?.ranking?.name
        binding?.tvSubtitle?.text = KycStringKeys.rankCardSubtitle()
        // Scoped block: a raised ScopeSignal ends it without setting the amount.
        val guard = ScopeGuard(false)
        try {
            val reader = ValueReader(guard)
            // Runs before the amount read, so the gradient and icon still update if `reader.bind`
            // raises a signal.
            user?.ranking?.let {
                bindRanking(it)
            }
            binding?.tvUsdAmount?.text =
                displayZenveDex(reader.bind(user)).withRelativeSize(0.5f)
            // `complete` is called on the normal path and on both catch paths, so the guard is
            // closed however the block ends.
            guard.complete()
        } catch (signal: ScopeSignal) {
            guard.complete()
            ResultHandler.resolve(signal, guard)
        } catch (e: Throwable) {
            guard.complete()
            // Any other throwable goes through `ThrowableMapper.nonFatalOrThrow`, and its result
            // is rethrown.
            throw ThrowableMapper.nonFatalOrThrow(e)
        }
    }
}
