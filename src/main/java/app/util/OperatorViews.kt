/*
 * Styles views from an operator's gradient colors or from whether its style is LIGHT, and loads
 * images with a placeholder chosen by dark mode. Color strings pass through
 * GradientUtils.parseColor, so bad values turn gray instead of throwing, and a null operator is
 * treated like any non-LIGHT style.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import app.callback.DarkModeChecker
import app.callback.EventListener
import app.callback.loadWithViewWidth
import app.resources.ColorIds
import app.resources.DrawableIds
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.bumptech.glide.Glide

fun AppCompatTextView.applyOperatorGradient(operator: Operator?) {
    // A null operator or gradient value becomes an empty string, which parseColor turns into gray.
    val startColor = GradientUtils.parseColor(operator?.gradientStart.orEmpty())
    val endColor = GradientUtils.parseColor(operator?.gradientEnd.orEmpty())
    // The gradient spans the view's current width and height, so calling this before layout sizes
    // it from zero dimensions; CLAMP extends the edge colors beyond it, and the shader overrides
    // the text color.
    paint.shader = LinearGradient(
        0f,
        0f,
        width.toFloat(),
        height.toFloat(),
        startColor,
        endColor,
        Shader.TileMode.CLAMP
    )
}

fun AppCompatImageView.tintOperatorIcon(operator: Operator?) {
    val startColor = GradientUtils.parseColor(operator?.gradientStart.orEmpty())
    val endColor = GradientUtils.parseColor(operator?.gradientEnd.orEmpty())
    val colors = intArrayOf(startColor, endColor)
    // The empty state set matches every state, so enabled views get startColor and all others get
    // endColor; the icon is tinted, not drawn as a gradient.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
    // mutate keeps the tint from spreading to other users of the same drawable state; a view with
    // no drawable is left unchanged.
    val iconDrawable = drawable?.mutate()
    iconDrawable?.let {
        val drawable = DrawableCompat.wrap(it)
        DrawableCompat.setTintList(
            drawable,
            ColorStateList(states, colors)
        )
        setImageDrawable(drawable)
    }
}

fun View.setOperatorBackground(operator: Operator?) {
    // Unlike the text and icon helpers, a missing color string yields a null background, clearing
    // any existing one, instead of a gray gradient.
    background = GradientUtils.gradientFromColorStrings (
        operator?.gradientStart,
        operator?.gradientEnd
    )?.apply {
        cornerRadius = 0f
    }
}

fun View.setOperatorBackgroundColor(operator: Operator?) {
    if (operator?.style == Operator.OperatorStyle.LIGHT) {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.operatorLightBackground))
    } else {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.operatorDarkBackground))
    }
}

fun AppCompatImageView.loadResponsiveImage(url: String?) {
    // Loading waits for loadWithViewWidth to call back, and the placeholder follows dark mode as
    // it is at that moment.
    loadWithViewWidth(object : EventListener {
        override fun onEvent(widthQuery: String) {
            Glide.with(this@loadResponsiveImage.context)
                .load(url)
                .placeholder(
                    if (DarkModeChecker.isDarkMode(this@loadResponsiveImage.context)) {
                        DrawableIds.imagePlaceholderDark
                    } else {
                        DrawableIds.imagePlaceholderLight
                    }
                )
                .into(this@loadResponsiveImage)
        }
    })
}

fun AppCompatImageView.tintSimIcon(simItem: SimItem) {
    val operatorStyle = simItem.operator.style
    val colorExtra = ContextCompat.getColor(
        context,
        ColorIds.operatorDarkContent
    )

    // LIGHT operators get a white image tint; every other style uses operatorDarkContent.
    val selectedColor = if (operatorStyle == Operator.OperatorStyle.LIGHT) {
        ContextCompat.getColor(context, android.R.color.white)
    } else {
        colorExtra
    }

    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(selectedColor)
    )
}

fun ProgressBar.tintProgressBar(simItem: SimItem) {
    val operatorStyle = simItem.operator.style

    // Only the indeterminate tint changes, so a determinate progress drawable keeps its own
    // colors.
    if (operatorStyle == Operator.OperatorStyle.LIGHT) {
        val colorUsageCircleIndeterminate = Color.WHITE
        indeterminateTintList = ColorStateList.valueOf(colorUsageCircleIndeterminate)
    } else {
        val colorExtra = ContextCompat.getColor(
            context,
            ColorIds.operatorDarkContent
        )
        indeterminateTintList = ColorStateList.valueOf(colorExtra)
    }
}

fun AppCompatButton.setOperatorButtonBackground(operator: Operator?) {
    // A null operator falls through to the dark button drawable, matching the other style helpers.
    val background = if (operator?.style == Operator.OperatorStyle.LIGHT) {
        ContextCompat.getDrawable(context, DrawableIds.operatorButtonLight)
    } else {
        ContextCompat.getDrawable(context, DrawableIds.operatorButtonDark)
    }
    this.background = background
}

fun AppCompatButton.setOperatorButtonTextColor(operator: Operator?) {
    if (operator?.style == Operator.OperatorStyle.LIGHT) {
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    } else {
        setTextColor(ContextCompat.getColor(context, ColorIds.operatorDarkContent))
    }
}

fun AppCompatTextView.styleSimText(simItem: SimItem) {
    // LIGHT uses white text on the light tag tint; other styles take both text color and
    // background tint from operatorDarkContent.
    if (simItem.operator.style == Operator.OperatorStyle.LIGHT) {
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                ColorIds.operatorLightTagBackground
            )
        )
    } else {
        val defColor =
            ContextCompat.getColor(context, ColorIds.operatorDarkContent)
        setTextColor(defColor)
        backgroundTintList = ColorStateList.valueOf(defColor)
        setBackgroundTintList(ContextCompat.getColorStateList(context, ColorIds.operatorDarkContent))
    }
}
