/*
 * Styles views to match an operator or package. It picks light or dark icons, logos, colours and
 * tints from the operator's style, builds gradient backgrounds from its colour strings, and loads
 * images with Glide using a width query supplied by loadWithViewWidth. Package-based helpers read
 * pack.operator, so a missing operator or style falls to the non-LIGHT branch. The one exception
 * is the operator image placeholder, which picks the light image unless the style is DARK.
 */
package app.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.callback.loadWithViewWidth
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.resources.ColorIds
import app.resources.DrawableIds
import app.util.DateLanguageFormatter
import app.util.GradientUtils
import app.util.priceText
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Operator.OperatorStyle
import com.calralia.sdk.model.Package
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

fun Toolbar.applyToolbarIcon(pack: Package) {
    val navigationIcon =
        if (pack.operator?.style == OperatorStyle.LIGHT) {
            DrawableIds.navigationIconLight
        } else {
            DrawableIds.navigationIconDark
        }
    setNavigationIcon(navigationIcon)
}

fun AppCompatImageView.setOperatorImage(operator: Operator) {
    // Any style other than LIGHT and DARK leaves the current image unchanged.
    when (operator.style) {
        OperatorStyle.LIGHT -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableIds.operatorLogoLight),
        )

        OperatorStyle.DARK -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableIds.operatorLogoDark),
        )
    }
}

fun AppCompatImageView.loadImageWithWidth(imageUrl: String?) {
    // The requested URL is the given address followed by the widthQuery that loadWithViewWidth
    // passes into this block.
    loadWithViewWidth { widthQuery ->
        Glide.with(context)
            .load("$imageUrl$widthQuery")
            .into(this@loadImageWithWidth)
    }
}

fun AppCompatImageView.loadImageOrPlaceholder(imageUrl: String?) {
    // A null URL loads the placeholder drawable instead of building a request URL from it.
    if (imageUrl != null) {
        loadImageWithWidth(imageUrl)
    } else {
        Glide.with(context)
            .load(DrawableIds.imagePlaceholder)
            .into(this)
    }
}

fun View.applyPackageGradient(pack: Package) {
    setBackground(
        GradientUtils.gradientFromColorStrings(pack.operator?.gradientStart, pack.operator?.gradientEnd)?.apply {
            cornerRadius = 0f
        },
    )
}

fun AppCompatImageView.loadOperatorImage(pack: Package) {
    loadWithViewWidth { widthQuery ->
        val requestOptions = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // Glide.with(view) ties the request to the view. The cross-fade blends from the
        // style-based placeholder into the loaded image.
        Glide.with(this@loadOperatorImage)
            .load("${pack.operator?.image?.url}$widthQuery")
            .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
            .placeholder(
                if (pack.operator?.style == OperatorStyle.DARK) DrawableIds.operatorImageDark else DrawableIds.operatorImageLight,
            ).into(this@loadOperatorImage)
    }
}

fun View.applyOperatorBackgroundColor(pack: Package) {
    if (pack.operator?.style == OperatorStyle.LIGHT) {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.operatorBackgroundLight))
    } else {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.operatorBackgroundDark))
    }
}

fun AppCompatTextView.applyOperatorTextColor(pack: Package) {
    if (pack.operator?.style == OperatorStyle.LIGHT) {
        setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.white,
            ),
        )
    } else {
        setTextColor(ContextCompat.getColor(context, ColorIds.operatorContentDark))
    }
}

fun View.applyOperatorGradient(operator: Operator) {
    val gradientStart = operator.gradientStart
    val gradientEnd = operator.gradientEnd
    setBackground(
        GradientUtils.gradientFromColorStrings(gradientStart, gradientEnd)?.apply {
            cornerRadius = 0f
        },
    )
}

fun AppCompatButton.setButtonTitle(
    pack: Package,
    isPartialCoverage: Boolean,
) {
    text =
        if (isPartialCoverage) {
            priceText(pack)
        } else {
            "${priceText(pack)} - ${LocaleHolder.buyNowButton}"
        }
}

fun View.applyOperatorTint(operator: Operator) {
    val isLight = operator.style == OperatorStyle.LIGHT
    val tintColorRes = if (isLight) android.R.color.white else ColorIds.operatorContentDark

    // Branch order matters: AppCompatButton is an AppCompatTextView, so buttons take the first
    // branch, whose tint runs later through post. Views of any other type are left untouched.
    when (this) {
        is AppCompatTextView -> post { tintCompoundDrawables(this, tintColorRes) }

        is AppCompatImageView -> {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList
                    .valueOf(ContextCompat.getColor(context, tintColorRes)),
            )
        }

        is Toolbar -> {
            // The dark icon here is operatorNavigationIconDark, not the navigationIconDark that
            // applyToolbarIcon uses.
            setNavigationIcon(
                if (isLight) DrawableIds.navigationIconLight else DrawableIds.operatorNavigationIconDark,
            )
        }
    }
}

/**
 * The view must be an AppCompatTextView or the cast fails. Its only caller, applyOperatorTint,
 * passes one.
 */
private fun tintCompoundDrawables(
    view: View,
    tintColorRes: Int,
) {
    (view as AppCompatTextView).setTextColor(
        ContextCompat.getColor(view.context, tintColorRes),
    )
    // SRC_IN keeps each drawable's shape and alpha but replaces its colour. Null slots among the
    // four compound drawables are skipped.
    view.compoundDrawables.forEach { drawable ->
        drawable?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(view.context, tintColorRes),
                PorterDuff.Mode.SRC_IN,
            )
    }
}

fun AppCompatTextView.setDateLanguages(
    date: String,
    languages: String,
) {
    this.text = DateLanguageFormatter.format(date, languages)
}
