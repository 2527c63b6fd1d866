/*
 * Data-binding adapters that style views from an Operator's or Package's theme and colors, load
 * remote images with Glide, and turn prices, validity days, dates and reward amounts into text.
 * Most styling adapters choose between two resources by testing for Operator.Theme.LIGHT, so every
 * other theme value, or a null operator, falls to the second choice. The image adapters work
 * asynchronously: each one asks AdditionalInformationComponent for a width query, and Glide starts
 * only inside that callback, with the query appended to the URL. Price and reward text comes from
 * displayPrice and displayAmount in MoneyFormatter. The adapters share no state.
 */
package com.calralia.util.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import viewhelpers.AdditionalInformationComponent
import app.callback.DarkModeChecker
import viewhelpers.WidthQueryCallback
import com.calralia.model.Operator
import com.calralia.model.Package
import com.calralia.ui.referrer.model.ZenvedexReward
import com.calralia.ui.referrer.model.ZenvedexRewardConverter
import com.calralia.util.displayAmount
import com.calralia.util.displayPrice
import com.bumptech.glide.Glide
import com.calvania.calralia.R
import db.ZenveDex
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import transitions.RequestOptionsFactory
import crossfade.ImageRequestOptions
import app.localization.LocalizedTextSource
import app.localization.priceWithLabel
import app.localization.validityDays
import formatting.GradientBuilder

@BindingAdapter("briveDexHeaderBackgroundGradient")
fun View.briveDexHeaderBackgroundGradient(operator: Operator) {
    // If the builder returns null, the safe calls skip the radius and the background is cleared to
    // null.
    val backgroundDrawable: GradientDrawable? = GradientBuilder.create(
        startColorHex = operator.startColor,
        endColorHex = operator.endColor,
    )
    // Corners are forced square whatever the builder set.
    backgroundDrawable?.cornerRadius = 0f
    background = backgroundDrawable
}

@BindingAdapter("packageBackground")
fun View.packageBackground(packag: Package) {
    // A null operator passes two null colors to the helper.
    val backgroundDrawable: GradientDrawable? = OtherUtils.createGradientByHexColors(
        packag.operator?.startColor,
        packag.operator?.endColor,
    )
    backgroundDrawable?.cornerRadius = 0f
    background = backgroundDrawable
}

@BindingAdapter("briveDexSimImage")
fun AppCompatImageView.briveDexSimImage(imageUrl: String) {
    // The image request waits until the width query is ready; this@briveDexSimImage is needed
    // because plain this inside the callback object means the callback.
    AdditionalInformationComponent.requestWidthQuery(view = this, callback = object : WidthQueryCallback {
        override fun finished(widthQuery: String) {
            val requestOptions = ImageRequestOptions.Builder()
                .setCrossFadeEnabled(true)
                .build()
            Glide.with(context)
                .load(imageUrl + widthQuery)
                .transition(RequestOptionsFactory.withCrossFade(requestOptions))
                .placeholder(if (DarkModeChecker.isDarkMode(context)) R.drawable.img_esim_placeholder_dark else R.drawable.img_esim_placeholder_light)
                .into(this@briveDexSimImage)
        }
    })
}

@BindingAdapter("simDetailsCoverageArrow")
fun AppCompatTextView.simDetailsCoverageArrow(operator: Operator) {
    // The end-side arrow is set only for more than one coverage, and it is set before simStyle so
    // that the posted tint finds it among the compound drawables.
    if (operator.coverages.size > 1) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_coverage_arrow, 0)
    }
    simStyle(operator = operator)
}

@BindingAdapter("simStyle")
fun View.simStyle(operator: Operator) {
    val colorSet =
        if (operator.theme == Operator.Theme.LIGHT) android.R.color.white else R.color.tundora

    when (this) {
        is AppCompatTextView -> {
            // Posting runs the color changes on the view's message queue, after the current
            // binding call returns.
            post {
                this.setTextColor(ContextCompat.getColor(this.context, colorSet))
                if (this.compoundDrawables.isNotEmpty()) {
                    this.compoundDrawables.forEach {
                        // Null slots are skipped; SRC_IN repaints each drawable in the chosen
                        // color while keeping its shape.
                        it?.colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(this.context, colorSet),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }

        is AppCompatImageView -> {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this.context, colorSet)))
        }

        is Toolbar -> {
            // Toolbar picks an icon instead of tinting one; view types other than these three are
            // left unchanged.
            if (operator.theme == Operator.Theme.LIGHT) {
                this.setNavigationIcon(R.drawable.ic_back)
            } else {
                this.setNavigationIcon(R.drawable.ic_back_black)
            }
        }
    }
}

@BindingAdapter("packageTextColor")
fun AppCompatTextView.packageTextColor(packag: Package) {
    // A null operator fails the check and gets tundora text.
    if (packag.operator?.theme == Operator.Theme.LIGHT) {
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.tundora))
    }
}

@BindingAdapter("packageDividerColor")
fun View.packageDividerColor(packag: Package) {
    // A null operator fails the check and gets the dark divider color.
    if (packag.operator?.theme == Operator.Theme.LIGHT) {
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.divider_sim_light)
        )
    } else {
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.divider_sim_dark)
        )
    }
}

@BindingAdapter("backIconColor")
fun Toolbar.backIconColor(packag: Package) {
    // A null operator fails the check and gets ic_back_btn_dark.
    if (packag.operator?.theme == Operator.Theme.LIGHT) {
        setNavigationIcon(R.drawable.ic_back)
    } else {
        setNavigationIcon(R.drawable.ic_back_btn_dark)
    }
}

@BindingAdapter("briveDexPackPrice")
fun AppCompatButton.briveDexPackPrice(packag: Package, validityDayVisibility: Boolean) {
    // A true flag shows the price alone; false adds " - " and the validityDays text after the
    // price.
    text = if (validityDayVisibility) {
        packag.displayPrice()
    } else {
        StringBuilder().apply {
            append(packag.displayPrice())
            append(" - ")
            append(LocalizedTextSource.validityDays())
        }
    }
}

@BindingAdapter("packagePrice")
fun AppCompatButton.packPrice(packag: Package, validityDayVisibility: Boolean) {
    // A false flag wraps the price in priceWithLabel instead of appending the validity text.
    text = if (validityDayVisibility) {
        packag.displayPrice()
    } else {
        LocalizedTextSource.priceWithLabel(packag.displayPrice())
    }
}

@BindingAdapter("setMySimValidityDay")
fun AppCompatTextView.setMySimValidityDay(
    day: Int?,
    alternative: Boolean? = false
) {
    // Null alternative counts as false. Day 1 with alternative true gives "\n1", and day 5 with
    // alternative null gives " 5 " with a trailing space. A null day also takes the second branch
    // and shows as "null".
    StringBuilder()
        .apply {
            if (day == 1) {
                if (alternative == true) append("\n") else append(" ")
                // append returns the builder itself, so text is set to the whole builder content.
                text = append(day.toString())
            } else {
                if (alternative == true) append("\n") else append(" ")
                text = append("$day")
                    .append(" ")
            }
        }
}

@BindingAdapter("loadImageNullable")
fun AppCompatImageView.loadImageNullable(url: String?) {
   // With no URL, the local placeholder loads at once, with no width query.
   if(url != null){
       AdditionalInformationComponent.requestWidthQuery(view = this, callback = object : WidthQueryCallback {
           override fun finished(widthQuery: String) {
               Glide.with(context)
                   .load("$url${widthQuery}")
                   .into(this@loadImageNullable)
           }
       })
   } else {
        Glide.with(context)
            .load(R.drawable.sims_placeholder)
            .into(this@loadImageNullable)
    }
}


@BindingAdapter("loadImage")
fun AppCompatImageView.loadImage(url: String?) {
    // The url is not checked for null; a null url enters the template as the text "null" before
    // the width query.
    AdditionalInformationComponent.requestWidthQuery(view = this, callback = object : WidthQueryCallback {
        override fun finished(widthQuery: String) {
                Glide.with(context)
                    .load("$url${widthQuery}")
                    .into(this@loadImage)
        }
    })
}


@BindingAdapter("transactionDate")
fun AppCompatTextView.transactionDate(date: String, languages: String) {
    // The output is a two-digit day, the full month name in the given language, and a four-digit
    // year; the hyphens are then replaced by spaces.
    val dateFormat: DateFormat = SimpleDateFormat("dd-MMMM-yyyy", Locale(languages))

    // Input must match "yyyy-MM-dd HH:mm:ss"; SimpleDateFormat.parse throws ParseException on text
    // it cannot parse, and the elvis only covers a null result.
    val parseDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(languages)).parse(date)
    text =
        parseDate?.let { dateFormat.format(it).replace("-", " ", false) } ?: ""

}

@BindingAdapter("rewardHistory")
fun AppCompatTextView.rewardHistory(zenveDex: ZenveDex) {
    // Both overloads share the attribute name; binding picks one by argument type, and this one
    // converts and then delegates.
    rewardHistory(ZenvedexRewardConverter.convert(zenveDex))
}

@BindingAdapter("rewardHistory")
fun AppCompatTextView.rewardHistory(zenveDex: ZenvedexReward) {
    // Positive amounts get a "+ " prefix and lima text.
    if (zenveDex.isPositive) {
        text = "+ ${zenveDex.displayAmount()}"
        setTextColor(ContextCompat.getColor(context, R.color.lima))
    } else {
        text = when (zenveDex) {
            is ZenvedexReward.Legacy -> "- ${zenveDex.displayAmount().substring(startIndex = 1)}"
            is ZenvedexReward.Multicurrency -> zenveDex.displayAmount()
        }
        setTextColor(ContextCompat.getColor(context, R.color.red_ribbon))
    }
}

@BindingAdapter("horizontalLogo")
fun AppCompatImageView.horizontalLogo(operator: Operator) {
    // LIGHT maps to the logo named dark and DARK to the plain one; any other theme leaves the
    // current image in place.
    if (operator.theme == Operator.Theme.LIGHT) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_horizontal_logo_dark))
    } else if (operator.theme == Operator.Theme.DARK) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_horizontal_logo))
    }
}

@BindingAdapter("packageDetailImage")
fun AppCompatImageView.packageDetailImage(packag: Package) {
    AdditionalInformationComponent.requestWidthQuery(view = this, callback = object : WidthQueryCallback {
        override fun finished(widthQuery: String) {
            val requestOptions = ImageRequestOptions.Builder()
                .setCrossFadeEnabled(true)
                .build()
            // A null operator or image enters the URL template as "null". Unlike most adapters
            // here, the placeholder test checks for DARK, so any other theme gets the light
            // placeholder.
            Glide.with(this@packageDetailImage)
                .load("${packag.operator?.image?.url}$widthQuery")
                .transition(RequestOptionsFactory.withCrossFade(requestOptions))
                .placeholder(
                    if (packag.operator?.theme == Operator.Theme.DARK) R.drawable.ic_esim_large_placeholder_dark else R.drawable.ic_esim_large_placeholder_light
                )
                .into(this@packageDetailImage)
        }
    })

}

@BindingAdapter("ctaStroke")
fun View.ctaStroke(operator: Operator) {
    // Views of any other type are left unchanged.
    when (this) {
        is AppCompatTextView -> {
            applyCtaStrokeOnTextView(this, operator)
        }
        is AppCompatButton -> {
            applyCtaStrokeOnButton(this, operator)
        }
    }
}

private fun applyCtaStrokeOnTextView(
    textView: AppCompatTextView,
    operator: Operator
) {
    // LIGHT tints the background white and DARK tints it tundora; any other theme keeps the
    // existing tint.
    when (operator.theme) {
        Operator.Theme.LIGHT -> {
            textView.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        textView.context,
                        android.R.color.white
                    )
                )
        }
        Operator.Theme.DARK -> {
            textView.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.tundora
                    )
                )
        }
        else -> {
            // noop
        }
    }
}

private fun applyCtaStrokeOnButton(
    button: AppCompatButton,
    operator: Operator
) {
    // Same theme mapping as the text-view case, but the text color is set to match the background
    // tint.
    when (operator.theme) {
        Operator.Theme.LIGHT -> {
            button.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        button.context,
                        android.R.color.white
                    )
                )
            button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
        }
        Operator.Theme.DARK -> {
            button.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        button.context,
                        R.color.tundora
                    )
                )
            button.setTextColor(ContextCompat.getColor(button.context, R.color.tundora))
        }
        else -> {
            // noop
        }
    }
}
