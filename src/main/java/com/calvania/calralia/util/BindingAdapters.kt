/*
 * Supplies Data Binding adapters that layout attributes call to fill and style views from SIM,
 * package, operator, card and reward models. Most adapters read Operator.style() and map LIGHT to
 * white and every other result to tundora text, tints, outlined buttons or dividers; out-of-stock
 * packages take OtherUtils.getOutOfStockStyle() instead. Image adapters first wait for
 * ImageUtils.withWidthQuery to hand a width query to ImageLoadCallback.finished, then load the URL
 * with that query appended through Glide, often with a theme- or style-based placeholder. Other
 * adapters reformat date strings, compose price and count labels from LocalizationManager texts,
 * or toggle visibility. No state is kept between calls; each adapter touches only the view and
 * values passed in.
 */
package com.calvania.calralia.util

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.AdditionalInfo
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.Card
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Packages
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.type.ReferrerTutorialType
import com.calvania.calralia.shared.type.TutorialType
import com.calvania.calralia.util.utils.OtherUtils
import com.calvania.calralia.view.CvCardButton
import com.calvania.calralia.view.CvDividerTitle
import com.calvania.calralia.view.TitleDescView

import config.CountryOrderConfig
import i18n.LocalizationManager
import ui.DimensionUtils
import ui.FlagDrawable
import ui.ImageLoadCallback
import ui.ImageUtils
import ui.ThemeChecker
import ui.ViewVisibilityUtils
import widget.EditTextField

import java.text.SimpleDateFormat
import java.util.Locale

object BindingAdapters {

    /**
     * Paints the view with the bg_activate_gradient layer list, recoloured with the operator's
     * gradient ends; a null Sim leaves the background unchanged.
     */
    @BindingAdapter(value = ["activateBackground"])
    @JvmStatic
    fun activateBtBackground(view: View, sim: Sim?) {
        sim?.run {
            // mutate() gives this view its own drawable state, so recolouring the gradient layer
            // does not change other views that loaded the same resource.
            val drawable = (AppCompatResources.getDrawable(view.context, R.drawable.bg_activate_gradient) as LayerDrawable).mutate() as LayerDrawable
            val gradient = drawable.findDrawableByLayerId(R.id.activateGradient) as GradientDrawable
            // Color.parseColor throws IllegalArgumentException if either hex string from the
            // operator is malformed; nothing in this adapter catches it.
            gradient.setColors(intArrayOf(Color.parseColor(operator.gradientStart), Color.parseColor(operator.gradientEnd)))
            view.background = drawable
        }
    }

    /**
     * Chooses an icon from the AdditionalInfo type string; a null view or info does nothing.
     */
    @BindingAdapter(value = ["additionalInformationIcon"])
    @JvmStatic
    fun additionalInformationIcon(view: AppCompatImageView?, info: AdditionalInfo?) {
        if (view != null && info != null) {
            val drawable = info.type.let { type ->
                when (type) {
                    "MULTIPLE_NETWORK", "SINGLE_NETWORK" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_network_service_type)
                    }
                    "PLAN_TYPE" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_plan_type)
                    }
                    "ACTIVATION_TYPE" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_activation_policy)
                    }
                    "CALLING_CREDIT" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_calling_credit)
                    }
                    "EKYC" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_ekyc_micro)
                    }
                    "RECHARGEBILITY" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_top_up)
                    }
                    "OTHER_INFO" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_info)
                    }
                    "EKYC_VALIDATION" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_ekyc_micro_validation)
                    }
                    "EKYC_RESTRICTION" -> {
                        ContextCompat.getDrawable(view.context, R.drawable.ic_ekyc_micro_restriction)
                    }
                    else -> {
                        null
                    }
                }
            }
            view.setImageDrawable(drawable)
        }
    }

    /**
     * Binds only when both zenveDexContainer and amountDue are present on the view, because
     * requireAll is true.
     */
    @BindingAdapter(value = ["zenveDexContainer", "amountDue"], requireAll = true)
    @JvmStatic
    fun zenveDexContainer(view: View, myZenveDex: Float, amountDue: Float) {
        view.visibility = if (myZenveDex > amountDue) View.GONE else View.VISIBLE
        view.visibility = if (myZenveDex == 0f) View.GONE else View.VISIBLE
    }

    /**
     * Shows the layout only when exactly one country is counted. Paired with counrtyShow, which
     * shows its layout for counts above one: for 1 only this one is visible, for 2 or more only
     * the other, and for 0 both are hidden.
     */
    @BindingAdapter(value = ["counrtyNameAndFlagShow"])
    @JvmStatic
    fun counrtyNameAndFlagShow(view: LinearLayout, countSize: Int) {
        if (countSize == 1) {
            ViewVisibilityUtils.show(view)
        } else {
            ViewVisibilityUtils.hide(view)
        }
    }

    /**
     * Shows the layout for more than one country and hides it for 0 or 1; see
     * counrtyNameAndFlagShow for the single-country counterpart.
     */
    @BindingAdapter(value = ["counrtyShow"])
    @JvmStatic
    fun counrtyShow(view: LinearLayout, countSize: Int) {
        if (countSize > 1) {
            ViewVisibilityUtils.show(view)
        } else {
            ViewVisibilityUtils.hide(view)
        }
    }

    /**
     * Picks a background tint from operator.style(): white for LIGHT, tundora for DARK, while any
     * other style value leaves the view unchanged. A null view or operator, or a view of another
     * type, is skipped entirely.
     */
    @BindingAdapter(value = ["ctaStrokeColor"])
    @JvmStatic
    fun ctaStroke(view: View?, operator: Operator?) {
        if (view != null && operator != null) {
            when (view) {
                is AppCompatTextView -> when (operator.style()) {
                    Operator.OperatorStyle.LIGHT -> view.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(view.context, android.R.color.white))
                    Operator.OperatorStyle.DARK -> view.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.tundora))
                    else -> {
                    }
                }
                is AppCompatButton -> when (operator.style()) {
                    Operator.OperatorStyle.LIGHT -> {
                        view.backgroundTintList =
                                ColorStateList.valueOf(ContextCompat.getColor(view.context, android.R.color.white))
                        if (view is AppCompatButton) {
                            view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
                        }
                    }
                    Operator.OperatorStyle.DARK -> {
                        view.backgroundTintList =
                                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.tundora))
                        if (view is AppCompatButton) {
                            view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Rewrites a yyyy-MM-dd string as dd/MM/yyyy, both patterns built with a Locale from the
     * language code; a null date leaves the previous text in place.
     */
    @BindingAdapter(value = ["zenvedexDateFormatter", "language"], requireAll = false)
    @JvmStatic
    fun dateFormatter(view: TextView, date: String?, languages: String) {
        date?.let {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale(languages))
            val dateSplit = SimpleDateFormat("yyyy-MM-dd", Locale(languages))
            // SimpleDateFormat.parse reads from the start of the string and ignores trailing text,
            // so a value with a time part still parses; text that does not begin with yyyy-MM-dd
            // throws ParseException.
            val result = sdf.format(dateSplit.parse(date))

            view.text = result
        }
    }

    /**
     * All three attributes must be set. With isDiscountActive true only originalPrice is shown;
     * otherwise the rate follows in brackets, e.g. "10.00" and "15" give "10.00 (15%)".
     */
    @BindingAdapter(value = ["discountRateText", "discountRate", "discountSwitch"], requireAll = true)
    @JvmStatic
    fun discountRateText(view: AppCompatTextView, originalPrice: String?, discountRate: String?, isDiscountActive: Boolean) {
        view.text = if (isDiscountActive) {
            originalPrice
        } else {
            "$originalPrice ($discountRate%)"
        }
    }

    /**
     * Shows the SIM's iccid as plain text; a null Sim leaves the existing text.
     */
    @JvmStatic
    @BindingAdapter("emptyIccd")
    fun emptyIccd(view: TextView, iccd: Sim?) {
        iccd?.let {
            view.text = it.iccid
        }
    }

    /**
     * LIGHT style loads ic_horizontal_logo_dark and DARK loads ic_horizontal_logo; other styles, a
     * null operator or a null view change nothing.
     */
    @JvmStatic
    @BindingAdapter(value = ["horizontalLogo"])
    fun horizontalLogo(view: AppCompatImageView?, operator: Operator?) {
        operator?.let {
            when (operator.style()) {
                Operator.OperatorStyle.LIGHT -> view?.setImageDrawable(
                        view.context?.let { context -> ContextCompat.getDrawable(context, R.drawable.ic_horizontal_logo_dark) }
                )
                Operator.OperatorStyle.DARK -> view?.setImageDrawable(
                        view.context?.let { context -> ContextCompat.getDrawable(context, R.drawable.ic_horizontal_logo) }
                )
                else -> {
                }
            }
        }
    }

    /**
     * Hides the view only for an explicit true; false and null both show it.
     */
    @JvmStatic
    @BindingAdapter(value = ["isPrepaid"], requireAll = true)
    fun isPrepaid(view: View, isPrepaidNumber: Boolean?) {
        if (isPrepaidNumber == true) {
            ViewVisibilityUtils.hide(view)
        } else {
            ViewVisibilityUtils.show(view)
        }
    }

    /**
     * With a URL, waits for the width query, loads the URL with the query appended and shows a
     * theme-dependent flag placeholder meanwhile. A successful load is wrapped in a FlagDrawable
     * before display. With a null URL it loads the light ic_flag_placeholder directly, whatever
     * the theme.
     */
    @JvmStatic
    @BindingAdapter("countryIcon")
    fun loadCountryIcon(view: AppCompatImageView, url: String?) {
        url?.let {
            // With cross-fade enabled Glide fades the placeholder out while the new image fades
            // in, instead of drawing the image over a placeholder that stays visible.
            val roundingPolicy = DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()

            // Everything below runs inside finished, so nothing is requested from Glide until
            // withWidthQuery reports the query string.
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide.with(view.context)
                            .load(it + widthQuery)
                            .placeholder(
                                if (ThemeChecker.isDarkTheme(view.context))
                                    R.drawable.ic_flag_placeholder_dark
                                else
                                    R.drawable.ic_flag_placeholder
                            )
                            .l()
                            .listener(object : RequestListener<Drawable> {
                                // Returning false lets Glide carry on with its own failure
                                // handling for the target.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                // Returning true tells Glide this listener has already put the
                                // image on the view, so Glide does not set the resource itself;
                                // that also means the cross-fade transition below is not played on
                                // this path.
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return if (resource != null) {
                                        // The light flag placeholder serves as the background
                                        // layer of FlagDrawable, with the loaded image as its
                                        // second argument.
                                        val background = ContextCompat.getDrawable(view.context, R.drawable.ic_flag_placeholder)
                                        if (background != null) {
                                            val arc =  FlagDrawable(background, resource)
                                            arc.setCropCircle(true)
                                            arc.setCornerRadius(200f)
                                            view.setImageDrawable(arc)
                                            true
                                        } else {
                                            // If the background resource cannot be loaded, false
                                            // hands the plain resource back to Glide, which then
                                            // sets it with the cross-fade.
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                }
                            })
                            .transition(DrawableTransitionOptions.withCrossFade(roundingPolicy))
                            .into(view)
                    }
                }
            )
        } ?: run {
            // Null URL path: no width query is needed because a local drawable resource is loaded.
            Glide.with(view.context)
                .load(R.drawable.ic_flag_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        }
    }

    /**
     * Unlike the other URL loaders here, appends no width query and sets no placeholder; the URL,
     * null included, is handed to Glide as received.
     */
    @BindingAdapter(value = ["loadImageNonGumlet"])
    @JvmStatic
    fun loadImageNonGumlet(view: AppCompatImageView, url: String?) {
        Glide.with(view.context)
                .load(url)
                .into(view)
    }

    /**
     * Uses sims_placeholder both while the remote image loads and as the image itself when the URL
     * is null.
     */
    @JvmStatic
    @BindingAdapter("searchImage")
    fun loadSearchImage(view: AppCompatImageView, url: String?) {
        url?.let {
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide.with(view.context)
                            .load(it + widthQuery)
                            .placeholder(ContextCompat.getDrawable(view.context, R.drawable.sims_placeholder))
                            .into(view)
                    }
                }
            )
        } ?: run {
            Glide.with(view.context)
                .load(R.drawable.sims_placeholder)
                .into(view)
        }
    }

    /**
     * With useOnlyPrice true the button shows displayPrice() alone; with false the price fills the
     * {price} token of the localized buy-button text. A null pack or null useOnlyPrice changes
     * nothing, and so does a null localization when the full text is needed.
     */
    @BindingAdapter(value = ["packPrice", "useOnlyPrice", "localization"], requireAll = true)
    @JvmStatic
    fun packPrice(view: AppCompatButton, pack: Package?, useOnlyPrice: Boolean?, localization: LocalizationManager?) {
        pack?.let { safePack ->
            useOnlyPrice?.let {
                if (it) {
                    view.text = safePack.displayPrice()
                } else {
                    localization?.let {
                        view.text = localization.getTextWithParams(
                            "scenes.package.listing.sim-buy-button",
                            arrayOf(Pair("{price}", safePack.displayPrice()))
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a gradient from the operator's hex start and end colours; if
     * OtherUtils.createGradientByHexColors returns null, the apply block is skipped and null is
     * assigned, which removes the background.
     */
    @BindingAdapter(value = ["packageBackground"])
    @JvmStatic
    fun packageBackground(view: View, pack: Package?) {
        pack?.let {
            view.background = OtherUtils.createGradientByHexColors(
                it.operator?.gradientStart,
                it.operator?.gradientEnd,
                view.context
            )?.apply {
                // Zero radius gives square corners whatever the helper set.
                this.cornerRadius = 0f
            }
        }
    }

    /**
     * Uses the operator's gradient for packages in stock and a configured or bundled out-of-stock
     * gradient otherwise; a null pack does nothing.
     */
    @BindingAdapter(value = ["packageBackgroundGradient"])
    @JvmStatic
    fun packageBackgroundGradient(view: View, pack: Package?) {
        pack?.let {
            // isStock != false treats null as in stock, so only an explicit false takes the
            // out-of-stock path.
            if (pack.isStock != false) {
                view.background = OtherUtils.createGradientByHexColors(
                    it.operator?.gradientStart,
                    it.operator?.gradientEnd,
                    view.context
                )?.apply {
                    this.cornerRadius = 0f
                }
            } else {
                // Out of stock: the gradient from CountryOrderConfig is used only when both ends
                // are non-empty; otherwise the bundled bg_outofstock_gradient is used.
                val oorGradientStart = CountryOrderConfig.gradientStart()
                if (!oorGradientStart.isNullOrEmpty() && !CountryOrderConfig.gradientEnd().isNullOrEmpty()) {
                    // Any exception while building the configured gradient also falls back to
                    // bg_outofstock_gradient, so the view is not left without a background.
                    try {
                        view.background = OtherUtils.createGradientByHexColors(
                            CountryOrderConfig.gradientStart(),
                            CountryOrderConfig.gradientEnd(),
                            view.context
                        )?.apply {
                            this.cornerRadius = 0f
                        }
                    } catch (e: Exception) {
                        view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_outofstock_gradient)
                    }
                } else {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_outofstock_gradient)
                }
            }
        }
    }

    /**
     * A single country shows its title; any other size shows the count and coverageText, e.g. 3
     * countries with "countries" gives "3 countries", and an empty list gives "0 countries". A
     * null pack, operator or country list changes nothing.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageCoverage", "multiCountryText"], requireAll = true)
    fun packageCoverage(view: AppCompatTextView, pack: Package?, coverageText: String) {
        pack?.let { safePack ->
            safePack.operator?.let { operator ->
                operator.country?.let { country ->
                    if (country.size == 1)
                        view.text = country.first().title
                    else
                        view.text = "${country.size} $coverageText"
                }
            }
        }
    }

    /**
     * Loads the operator image for the detail screen with a cross-fade; DARK style gets the dark
     * eSIM placeholder, and any other style or a missing operator the light one.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageDetailImage"])
    fun packageDetailImage(view: AppCompatImageView, pack: Package?) {
        pack?.let { safePack ->
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        val roundingPolicy = DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()

                        // Glide.with(view) ties the request to the Fragment or Activity holding
                        // the view, so it is cancelled with that lifecycle.
                        Glide
                            .with(view)
                            .load(safePack.operator?.image?.url + widthQuery)
                            .transition(DrawableTransitionOptions.withCrossFade(roundingPolicy))
                            .placeholder(
                                if (pack.operator?.style() == Operator.OperatorStyle.DARK)
                                    R.drawable.ic_esim_large_placeholder_dark
                                else
                                    R.drawable.ic_esim_large_placeholder_light
                            )
                            .into(view)
                    }
                }
            )
        }
    }

    /**
     * Only LIGHT gets the light divider colour; DARK, any other style and a package without
     * operator all get the dark divider.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageDividerColor"])
    fun packageDividerColor(view: View, pack: Package?) {
        pack?.let {
            if (it.operator?.style() == Operator.OperatorStyle.LIGHT) {
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.divider_sim_light)
                )
            } else {
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.divider_sim_dark)
                )
            }
        }
    }

    /**
     * Runs its body only when isPackExpire is true; otherwise the view's text and visibility stay
     * as they were. A null expiry date hides the view.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageExpire", "isPackExpire"], requireAll = true)
    fun packageExpire(view: AppCompatTextView, expiryDate: String?, isPackExpire: Boolean, userLanguage: String, localization: LocalizationManager) {
        // Both formatters use a Locale built from the user's language, so the month abbreviation
        // in the output follows that language.
        val sdfExpire = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale(userLanguage))
        val sdfWithHour = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(userLanguage))

        if (isPackExpire) {
            expiryDate?.let {
                val data = sdfExpire.format(sdfWithHour.parse(it))
                // Dashes from the dd-MMM-yyyy part become spaces and the localized GMT label is
                // appended in brackets, e.g. "dd MMM yyyy HH:mm:ss (GMT text)"; input not in
                // yyyy-MM-dd HH:mm:ss form throws ParseException.
                val result = data.replace("-", " ") + " (${localization.getText("global.gmt")})"
                view.text = result
            } ?: ViewVisibilityUtils.hide(view)
        }
    }

    /**
     * Loads the operator image after the width query arrives, with the dark placeholder for DARK
     * style and the light one otherwise; a null pack does nothing.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageImage"])
    fun packageImage(view: AppCompatImageView, pack: Package?) {
        pack?.let {
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide
                            .with(view)
                            .load(pack.operator?.image?.url + widthQuery)
                            .placeholder(
                                if (pack.operator?.style() == Operator.OperatorStyle.DARK)
                                    R.drawable.ic_esim_large_placeholder_dark
                                else
                                    R.drawable.ic_esim_large_placeholder_light
                            )
                            .into(view)
                    }
                }
            )
        }
    }

    /**
     * Tints white for LIGHT and tundora otherwise; packages with isStock explicitly false take
     * OtherUtils.getOutOfStockStyle() instead of the operator's style.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageImageTint"])
    fun packageImageTint(view: AppCompatImageView, pack: Package?) {
        // Computed before the null check; for a null pack the let below still skips any change.
        val style =
            if (pack?.isStock != false) pack?.operator?.style() else OtherUtils.getOutOfStockStyle()
        pack?.let {
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (style == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * Same tint rule as packageImageTint, but stock state is ignored and only the operator's style
     * counts.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageImageTintOrders"])
    fun packageImageTintOrders(view: AppCompatImageView, pack: Package?) {
        val style = pack?.operator?.style()
        pack?.let {
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (style == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * Tints from the operator's style alone; a missing operator falls to tundora.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageImageTintSim"])
    fun packageImageTintSim(view: AppCompatImageView, pack: Package?) {
        pack?.let {
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (it.operator?.style() == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * Loads the store image with a theme-dependent empty placeholder and then marks the view for
     * stock state.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageStoreImage"])
    fun packageStoreImage(view: AppCompatImageView, pack: Package?) {
        pack?.let {
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide
                            .with(view)
                            .load(pack.operator?.image?.url + widthQuery)
                            .placeholder(
                                if (ThemeChecker.isDarkTheme(view.context))
                                    R.drawable.img_packge_view_empty_dark
                                else R.drawable.img_packge_view_empty_light
                            )
                            .into(view)

                        // Runs in the same callback right after the load starts. Only an explicit
                        // false sets the out-of-stock look; true or null clears it, so a reused
                        // view does not keep a previous package's look.
                        if (pack.isStock == false) ImageUtils.setOutOfStock(view)
                        else ImageUtils.clearOutOfStock(view)
                    }
                }
            )
        }
    }

    /**
     * Takes a non-null Package. LIGHT gets ripple_btn_outlined; every other style, or a missing
     * operator, gets ripple_btn_outlined_dark.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageStrokeColor"])
    fun packageStrokeColor(view: AppCompatButton, pack: Package) {
        if (pack.operator?.style() == Operator.OperatorStyle.LIGHT)
            view.background = ContextCompat.getDrawable(view.context, R.drawable.ripple_btn_outlined)
        else
            view.background = ContextCompat.getDrawable(view.context, R.drawable.ripple_btn_outlined_dark)
    }

    /**
     * White text for LIGHT, tundora for every other style or a missing operator; a null pack
     * leaves the colour.
     */
    @JvmStatic
    @BindingAdapter(value = ["packageTextColor"])
    fun packageTextColor(view: AppCompatTextView, pack: Package?) {
        pack?.let {
            if (it.operator?.style() == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * Maps the payment type code to a label; codes other than 0 to 3 leave the text unchanged.
     */
    @BindingAdapter(value = ["paymentMethod", "creditCardSuffix", "localization"], requireAll = true)
    @JvmStatic
    fun paymentMethod(view: AppCompatTextView, type: Int, cardNumber: String, localization: LocalizationManager) {
        when (type) {
            // Type 1 keeps the last four characters, e.g. "1234567812345678" gives "**** 5678"; a
            // cardNumber shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            1 -> view.text = "**** ${cardNumber.substring(cardNumber.length - 4)}"
            3 -> view.text = localization.getText("global.zenvedex")
            2 -> view.text = localization.getText("scenes.paypal.navigation-title")
            // Type 0 prints cardNumber in full after the mask prefix.
            0 -> view.text = "**** $cardNumber"
        }
    }

    /**
     * Every branch shows the title as given, so any non-null title is displayed and null leaves
     * the text unchanged.
     */
    @BindingAdapter(value = ["profileTitle"])
    @JvmStatic
    fun profileTitle(view: AppCompatTextView, title: String?) {
        title?.let {
            when (title) {
                view.context.getString(R.string.nav_sims) -> view.text = title
                view.context.getString(R.string.nav_profile) -> view.text = title
                else -> view.text = title
            }
        }
    }

    /**
     * Positive amounts show "+ " and displayAmount in lima; zero, negative and null amounts show
     * "- " in red_ribbon.
     */
    @BindingAdapter("rewardHistory")
    @JvmStatic
    fun rewardHistory(view: AppCompatTextView, zenveDex: Zenvedex) {
        if ((zenveDex.amount ?: 0f) > 0f) {
            view.text = String.format("+ %s", zenveDex.displayAmount())
            view.setTextColor(ContextCompat.getColor(view.context, R.color.lima))
        } else {
            // substring(1) drops the first character of displayAmount before the "- " prefix; an
            // empty displayAmount would throw StringIndexOutOfBoundsException.
            view.text = String.format("- %s", zenveDex.displayAmount().substring(1))
            view.setTextColor(ContextCompat.getColor(view.context, R.color.red_ribbon))
        }
    }

    /**
     * Sets the bar to the remaining share of the total, taking the Sim's totals or, when the Sim
     * is null, the SimItem's usage. A hidden thumb (alpha 0) marks states with no position to
     * show: nothing used, a zero total, or a date rejected by isDateFeature.
     */
    @BindingAdapter("seekBarPercentage", requireAll = false)
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun seekBarPercentage(view: AppCompatSeekBar, sim: Sim?, simItem: SimItem?) {
        var isUnlimited: Boolean = false
        var totalAmount: Int = 0
        var totalRemaining: Int = 0
        var expiredAt: String? = null
        var isEmpty = false
        if(sim != null) {
            isUnlimited = sim.totalIsUnlimited == true
            totalAmount = sim.totalAmount ?: 0
            totalRemaining = sim.totalRemaining ?: 0
            expiredAt = sim.totalExpiredAt
        } else {
            // With no Sim, total starts at 1 and remaining at 0; if the SimItem or its usage is
            // also null these reach the expiredAt == null branch below and give progress 0.
            totalAmount = 1
            isEmpty = true
        }
        // Without a sim, the usage of the sim item is shown instead
        if (isEmpty && simItem != null) {
            val usage = simItem.usage

            usage?.apply {
                isUnlimited = this.isUnlimited == true
                totalAmount = this.total ?: 0
                totalRemaining = this.remaining ?: 0
                expiredAt = this.expiredAt
            }
        }
        // Nothing used yet: e.g. total 500 and remaining 500 shows a full bar with no thumb.
        // totalAmount > 0 keeps a zero total with zero remaining out of this branch.
        if (totalAmount > 0 && totalAmount == totalRemaining) {
            // mutate() lets the thumb's alpha change on this bar without altering other bars that
            // share the same thumb drawable state.
            view.thumb.mutate().alpha = 0
            view.progress = 100
        } else {
            expiredAt?.let {
                // When isDateFeature accepts the expiry string, unlimited plans show a sliver at
                // progress 1 and limited ones the usage ratio; when it rejects it, the bar is
                // empty with no thumb.
                if (isDateFeature(it)) {
                    if (isUnlimited) {
                        view.progress = 1
                    } else {
                        if (totalAmount == 0) {
                            view.thumb.mutate().alpha = 0
                            view.progress = 0
                        } else {
                            // Float division and then truncation: 250 remaining of 1000 gives 25,
                            // and 333 of 1000 gives 33.
                            view.progress = ((totalRemaining.toFloat() / totalAmount) * 100).toInt()
                        }
                    }
                } else {
                    view.thumb.mutate().alpha = 0
                    view.progress = 0
                }
            }

            // Without an expiry date the ratio is used whether or not the plan is unlimited, and a
            // zero total gives an empty bar with no thumb.
            if (expiredAt == null) {
                if (totalAmount == 0) {
                    view.thumb.mutate().alpha = 0
                    view.progress = 0
                } else {
                    view.progress = ((totalRemaining.toFloat() / totalAmount) * 100).toInt()
                }
            }
        }
    }


    /**
     * Skips resId 0 or below, leaving the previous image; 0 is never a valid Android resource ID.
     */
    @BindingAdapter(value = ["setId"], requireAll = true)
    @JvmStatic
    fun setDrawableByID(view: ImageView, resId: Int) {
        if (resId > 0)
            view.setImageDrawable(ContextCompat.getDrawable(view.context, resId))
    }

    /**
     * Shares setDay, dayOne and dayMultiple with setValidityDay and additionally needs
     * translationValidity. Only day 1 uses the singular word; every other count, 0 included, uses
     * the plural, e.g. 7 gives "<validity> 7 <days>".
     */
    @BindingAdapter("setDay", "dayOne", "dayMultiple", "translationValidity")
    @JvmStatic
    fun setMySimValidityDay(
        textView: AppCompatTextView,
        day: Int,
        translationOneDay: String,
        translationDays: String,
        translationValidity: String
    ) {
        if (day == 1) {
            textView.text = "$translationValidity $day $translationOneDay"
        } else {
            textView.text = "$translationValidity $day $translationDays"
        }
    }

    /**
     * Uses the same attribute names as setTutorialTitle; the bound value's type,
     * ReferrerTutorialType or TutorialType, decides which adapter runs. The when covers every
     * ReferrerTutorialType, so a new value fails to compile until a key is added here.
     */
    @BindingAdapter(value = ["setTutorialType", "setLocalization"], requireAll = true)
    @JvmStatic
    fun setReferrerTutorialSubtitle(view: AppCompatTextView, referrerTutorialType: ReferrerTutorialType, localization: LocalizationManager) {
        view.text = when (referrerTutorialType) {
            ReferrerTutorialType.TUTORIAL_FIRST -> localization.getText("scenes.referral.tutorial.first-subtitle")
            ReferrerTutorialType.TUTORIAL_SECOND -> localization.getText("scenes.referral.tutorial.second-subtitle")
            ReferrerTutorialType.TUTORIAL_THIRD -> localization.getText("scenes.referral.tutorial.third-subtitle")
        }
    }

    /**
     * Title counterpart of setReferrerTutorialSubtitle, bound through setReferrerTutorialType;
     * each tutorial step maps to its own localized title key.
     */
    @BindingAdapter(value = ["setReferrerTutorialType", "setLocalization"], requireAll = true)
    @JvmStatic
    fun setReferrerTutorialTitle(view: AppCompatTextView, tutorialType: ReferrerTutorialType, localization: LocalizationManager) {
        view.text = when (tutorialType) {
            ReferrerTutorialType.TUTORIAL_FIRST -> localization.getText("scenes.referral.tutorial.first-title")
            ReferrerTutorialType.TUTORIAL_SECOND -> localization.getText("scenes.referral.tutorial.second-title")
            ReferrerTutorialType.TUTORIAL_THIRD -> localization.getText("scenes.referral.tutorial.third-title")
        }
    }

    /**
     * Passes code to EditTextField.setHint only when it differs from currentText(); an equal value
     * or a null code leaves the field as it is.
     */
    @BindingAdapter("setText")
    @JvmStatic
    fun setText(editText: EditTextField, code: String?) {
        code?.let {
            if (code != editText.currentText()) {
                editText.setHint(code)
            }
        }
    }

    /**
     * Maps each referrer tutorial step to its learn_1, learn_2 or learn_3 image; the exhaustive
     * when forces an image for any new step.
     */
    @BindingAdapter("setReferrerTutorialImage")
    @JvmStatic
    fun setTutorialImage(view: ImageView, referrerTutorialType: ReferrerTutorialType) {
        view.setImageResource(
            when (referrerTutorialType) {
                ReferrerTutorialType.TUTORIAL_FIRST -> R.drawable.learn_1
                ReferrerTutorialType.TUTORIAL_SECOND -> R.drawable.learn_2
                ReferrerTutorialType.TUTORIAL_THIRD -> R.drawable.learn_3
            }
        )
    }

    /**
     * Maps the five intro tutorial steps to localized title keys; bound through the same
     * attributes as setReferrerTutorialSubtitle but chosen for TutorialType values.
     */
    @BindingAdapter(value = ["setTutorialType", "setLocalization"], requireAll = true)
    @JvmStatic
    fun setTutorialTitle(
        view: AppCompatTextView,
        tutorialType: TutorialType,
        localization: LocalizationManager
    ) {
        view.text = when (tutorialType) {
            TutorialType.TUTORIAL_FIRST -> localization.getText("scenes.intro.first-title")
            TutorialType.TUTORIAL_SECOND -> localization.getText("scenes.intro.second-title")
            TutorialType.TUTORIAL_THIRD -> localization.getText("scenes.intro.third-title")
            TutorialType.TUTORIAL_FOURTH -> localization.getText("scenes.intro.fourth-title")
            TutorialType.TUTORIAL_FIFTH -> localization.getText("scenes.intro.fifth-title")
        }
    }

    /**
     * Any null argument leaves the text unchanged. Day 1 gives "1 <day>" and every other count the
     * plural, e.g. 3 gives "3 <days>".
     */
    @BindingAdapter("setDay", "dayOne", "dayMultiple")
    @JvmStatic
    fun setValidityDay(
        textView: AppCompatTextView,
        day: Int?,
        translationOneDay: String?,
        translationDays: String?
    ) {
        if (day != null && translationOneDay != null && translationDays != null) {
            if (day == 1) {
                textView.text = "$day $translationOneDay"
            } else {
                textView.text = "$day $translationDays"
            }
        }
    }

    /**
     * true hides the view and false shows it, both through ViewVisibilityUtils.
     */
    @BindingAdapter(value = ["shouldGone"], requireAll = true)
    @JvmStatic
    fun shouldGone(view: View, shouldGone: Boolean) {
        if (shouldGone) ViewVisibilityUtils.hide(view) else ViewVisibilityUtils.show(view)
    }

    /**
     * Brand names must match exactly, case included; every other brand, a null one too, shows the
     * mastercard icon.
     */
    @BindingAdapter("showCardIcon")
    @JvmStatic
    fun showCardIcon(view: AppCompatImageView, creditCard: Card) {
        when (creditCard.brand) {
            "American Express" -> view.setImageResource(R.drawable.ic_amex_card)
            "Visa" -> view.setImageResource(R.drawable.ic_visa_gray)
            else -> view.setImageResource(R.drawable.ic_mastercard_card)
        }
    }

    /**
     * Joins count and label with a space, e.g. 5 and "countries" gives "5 countries".
     */
    @BindingAdapter(value = ["showCountryCount", "countries"], requireAll = true)
    @JvmStatic
    fun showCountryCount(textView: AppCompatTextView, count: Int, countriesText: String) {
        textView.text = "$count $countriesText"
    }

    /**
     * null counts as hidden. GONE removes the view from layout, whereas showInvisible keeps its
     * space.
     */
    @JvmStatic
    @BindingAdapter(value = ["showHide"], requireAll = true)
    fun showHide(view: View, show: Boolean?) {
        view.visibility = if (show == true) View.VISIBLE else View.GONE
    }

    /**
     * Starts a width query and a Glide load without placeholder or null check on the URL.
     */
    @JvmStatic
    @BindingAdapter("showImage")
    fun showImage(view: AppCompatImageView, url: String?) {
        ImageUtils.withWidthQuery(
            view,
            object : ImageLoadCallback {
                override fun finished(widthQuery: String) {
                    Glide
                        .with(view.context)
                        .load(url + widthQuery)
                        .into(view)
                }
            }
        )
    }

    /**
     * Non-null URLs are loaded with the width query appended; a null URL loads sims_placeholder
     * directly.
     */
    @BindingAdapter(value = ["showImageNullable"])
    @JvmStatic
    fun showImageNullable(view: AppCompatImageView, url: String?) {
        url?.let {
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide
                            .with(view.context)
                            .load(it + widthQuery)
                            .into(view)
                    }
                }
            )
        } ?: run {
            Glide
                .with(view.context)
                .load(R.drawable.sims_placeholder)
                .into(view)
        }
    }

    /**
     * White image tint for LIGHT operators and tundora for the rest; a null Sim leaves the tint.
     */
    @BindingAdapter("showImageTint")
    @JvmStatic
    fun showImageTint(view: AppCompatImageView, sim: Sim?) {
        sim?.let {
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (it.operator.style() == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * null counts as hidden, and INVISIBLE keeps the view's space in the layout.
     */
    @JvmStatic
    @BindingAdapter(value = ["showInvisible"], requireAll = true)
    fun showInvisible(view: View, show: Boolean?) {
        view.visibility = if (show == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Same gradient build as packageBackground but from a Sim's operator, which this code reads
     * without a null check.
     */
    @BindingAdapter(value = ["simBackground"])
    @JvmStatic
    fun simBackground(view: View, sim: Sim?) {
        sim?.let {
            view.background = OtherUtils.createGradientByHexColors(
                it.operator.gradientStart,
                it.operator.gradientEnd,
                view.context
            )?.apply {
                this.cornerRadius = 0f
            }
        }
    }

    /**
     * More than one country shows the count and the countries text, e.g. 4 and "countries" gives
     * "4 countries"; one or none shows singleCountry's title, and a null title clears the text. A
     * null view or operator does nothing.
     */
    @BindingAdapter(value = ["briveDexCountriesValue", "countries"])
    @JvmStatic
    fun briveDexCountriesValue(
        view: AppCompatTextView?,
        operator: Operator?,
        countries: String?
    ) {
        if (view != null && operator != null) {
            if ((operator.country?.size ?: 0) > 1) {
                view.text = StringBuilder()
                    .append(operator.country?.size)
                    .append(" ")
                    .append(countries)
            } else {
                view.text = operator.singleCountry?.title
            }
        }
    }

    /**
     * Paints the header with the operator's gradient and square corners; a null result from the
     * helper removes the background.
     */
    @BindingAdapter(value = ["briveDexHeaderBackgroundGradient"])
    @JvmStatic
    fun briveDexHeaderBackgroundGradient(
        view: View?, operator: Operator?
    ) {
        if (view != null && operator != null) {
            val gradientStart = operator.gradientStart
            val gradientEnd = operator.gradientEnd

            view.background = OtherUtils.createGradientByHexColors(
                gradientStart,
                gradientEnd,
                view.context
            )?.apply {
                this.cornerRadius = 0f
            }
        }
    }

    /**
     * A null isInStock counts as in stock; an explicit false leaves the button text as it was.
     * Otherwise the button shows the price alone, or the price, " - " and the localized buy label.
     */
    @BindingAdapter(value = ["briveDexPackPrice", "useOnlyPrice", "isInStock", "localization"], requireAll = true)
    @JvmStatic
    fun briveDexPackPrice(
        view: AppCompatButton,
        pack: Package?,
        useOnlyPrice: Boolean?,
        isInStock: Boolean?,
        localization: LocalizationManager?
    ) {
        pack?.let { safePack ->
            useOnlyPrice?.let useOnlyPrice@ { onlyPrice ->
                if (isInStock == null || isInStock)
                    if (onlyPrice) {
                        view.text = safePack.displayPrice()
                    } else {
                        localization?.let { localization ->
                            view.text = StringBuilder()
                                .append(safePack.displayPrice())
                                .append(" - ")
                                .append(localization.getText("scenes.package.detail.cta-button-buy"))
                        }
                    }
            }
        }
    }

    /**
     * Styles a status pill for a package whose status is non-null; the operator supplies the
     * colours for every status but EXPIRED.
     */
    @BindingAdapter(value = ["briveDexPackageItemStatusRadius"])
    @JvmStatic
    fun briveDexPackageItemStatusRadius(
        view: AppCompatTextView?,
        operator: Operator?,
        packageItem: Packages?
    ) {
        if (view != null && packageItem != null && packageItem.status != null) {
            val unMutatedDrawable = ContextCompat.getDrawable(view.context, R.drawable.bg_sim_status)
            // newDrawable().mutate() gives this view a private copy of bg_sim_status, so setting
            // its colours does not leak to other views using the resource.
            val mutatedDrawable = unMutatedDrawable?.constantState?.newDrawable()?.mutate()

            // Non-expired statuses need an operator; with a null operator nothing is changed,
            // padding included.
            if (packageItem.status != "EXPIRED") {
                operator?.let {
                    val gradientStartColor =  operator.gradientStart
                    val gradientEndColor = operator.gradientEnd

                    if (mutatedDrawable is GradientDrawable) {
                        // Color.parseColor throws IllegalArgumentException on a malformed gradient
                        // string from the operator.
                        mutatedDrawable.colors = intArrayOf(
                            Color.parseColor(gradientStartColor), Color.parseColor(gradientEndColor)
                        )
                        view.background = mutatedDrawable
                    }
                    // Horizontal padding comes from margin_medium and vertical padding is 3dp
                    // converted to pixels, so the pill keeps the same insets as in the expired
                    // branch.
                    val leftpadding = view.context.resources.getDimension(R.dimen.margin_medium).toInt()
                    val toppadding = DimensionUtils.dpToPx(3,view.context)
                    val rightpadding = view.context.resources.getDimension(R.dimen.margin_medium).toInt()
                    val bottompadding = DimensionUtils.dpToPx(3,view.context)
                    view.setPadding(leftpadding, toppadding, rightpadding, bottompadding)
                }
            } else {
                if (mutatedDrawable is GradientDrawable) {
                    mutatedDrawable.colors = intArrayOf(
                        ContextCompat.getColor(view.context, R.color.expired_gradient_start),
                        ContextCompat.getColor(view.context, R.color.expired_gradient_end)
                    )
                    view.background = mutatedDrawable
                } else {
                    // If the resource is not a GradientDrawable, a new gradient is built from the
                    // same expired colours so the pill still gets a background.
                    view.background = OtherUtils.createGradientByParsedColors(
                        ContextCompat.getColor(view.context, R.color.expired_gradient_start),
                        ContextCompat.getColor(view.context, R.color.expired_gradient_end))
                }
                val leftpadding = view.context.resources.getDimension(R.dimen.margin_medium).toInt()
                val toppadding = DimensionUtils.dpToPx(3,view.context)
                val rightpadding = view.context.resources.getDimension(R.dimen.margin_medium).toInt()
                val bottompadding = DimensionUtils.dpToPx(3,view.context)
                view.setPadding(leftpadding, toppadding, rightpadding, bottompadding)
                // Only the expired pill forces white text; other statuses keep the current text
                // colour.
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            }
        }
    }

    /**
     * Adds an end arrow when the operator covers more than one country, then applies the operator
     * style; a null view or operator does nothing.
     */
    @BindingAdapter(value = ["simDetailsCoverageArrow"])
    @JvmStatic
    fun simDetailsCoverageArrow(view: AppCompatTextView?, operator: Operator?) {
        if (view != null && operator != null) {
            if ((operator.country?.size ?: 0) > 1) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_coverage_arrow,
                    0
                )
            }

            // Called after the arrow is set, so simStyle's posted colour filter reaches the arrow
            // as well as the text.
            simStyle(view, operator)
        }
    }

    /**
     * Takes a non-null Sim. LIGHT gets the light divider colour and any other style the dark one.
     */
    @JvmStatic
    @BindingAdapter(value = ["simDividerColor"])
    fun simDividerColor(view: View, sim: Sim) {
        if (sim.operator.style() == Operator.OperatorStyle.LIGHT) {
            view.setBackgroundColor(
                ContextCompat.getColor(view.context, R.color.divider_sim_light)
            )
        } else {
            view.setBackgroundColor(
                ContextCompat.getColor(view.context, R.color.divider_sim_dark)
            )
        }
    }

    /**
     * Rewrites a yyyy-MM-dd HH:mm:ss string as dd MMM yyyy HH:mm:ss in the user's language, both
     * branches formatting the same way; a null date leaves the text and an unparsable one throws
     * ParseException.
     */
    @JvmStatic
    @BindingAdapter(value = ["simExpire", "isExpire", "language"], requireAll = true)
    fun simExpire(view: AppCompatTextView, isExpire: Boolean?, date: String?, userLanguage: String) {
        val sdfExpire = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale(userLanguage))
        val sdfWithHour = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(userLanguage))
        date?.let {
            if (isExpire == true) {
                val effectiveTime = sdfExpire.format(sdfWithHour.parse(it))
                view.text = effectiveTime.replace("-", " ")
            } else {
                val expireTime = sdfExpire.format(sdfWithHour.parse(it))
                view.text = expireTime.replace("-", " ")
            }
        }
    }

    /**
     * Loads the operator image with the width query appended and no placeholder; only a null view
     * is skipped.
     */
    @JvmStatic
    @BindingAdapter(value = ["simIcon"], requireAll = true)
    fun simIcon(imageView: AppCompatImageView?, operator: Operator?) {
        imageView?.let {
            val url = operator?.image?.url

            ImageUtils.withWidthQuery(
                imageView,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide.with(imageView.context)
                            .load(url + widthQuery)
                            .into(imageView)
                    }
                }
            )
        }
    }

    /**
     * Loads the Sim's operator image after the width query arrives; a null Sim leaves the image as
     * it was.
     */
    @BindingAdapter(value = ["simImage"])
    @JvmStatic
    fun simImage(view: AppCompatImageView, sim: Sim?) {
        sim?.let {
            ImageUtils.withWidthQuery(
                view,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide
                            .with(view.context)
                            .load(sim.operator.image?.url + widthQuery)
                            .into(view)
                    }
                }
            )
        }
    }

    /**
     * SimItem colours take precedence, with each end falling back to the Sim's on its own, so
     * start and end can come from different objects when one is missing.
     */
    @BindingAdapter(value = ["simItemBackground", "Sim"])
    @JvmStatic
    fun simItemBackground(view: View?, simItem: SimItem?, sim: Sim?) {
        view?.let {
            val gradientStart =
                simItem?.operator?.gradientStart ?: sim?.operator?.gradientStart
            val gradientEnd =
                simItem?.operator?.gradientEnd ?: sim?.operator?.gradientEnd

            view.background = OtherUtils.createGradientByHexColors(
                gradientStart,
                gradientEnd,
                view.context
            )?.apply {
                this.cornerRadius = 0f
            }
        }
    }

    /**
     * One country shows its title and clears compound drawables; any other size shows the count
     * and coverageText with an end arrow, dark for DARK style and light otherwise. Clearing
     * matters because the view may be rebound after an earlier multi-country item.
     */
    @BindingAdapter(value = ["simItemCovarage", "multiCountryText"], requireAll = true)
    @JvmStatic
    fun simItemCovarage(view: AppCompatTextView?, simItem: SimItem?, coverageText: String) {
        if (view != null && simItem != null) {
            simItem.operator?.let { operator ->
                operator.country?.let { country ->
                    if (country.size == 1) {
                        view.text = country.first().title
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    } else {
                        view.text = "${country.size} $coverageText"
                        val light = ContextCompat.getDrawable(view.context, R.drawable.ic_arrow_light)
                        val right =
                            if (simItem.operator?.style() == Operator.OperatorStyle.DARK)
                                ContextCompat.getDrawable(view.context, R.drawable.ic_arrow_dark)
                            else
                                light
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, right, null)
                    }
                }
            }
        }
    }

    /**
     * LIGHT gets the light divider; any other style, a missing operator or a null item gets the
     * dark divider.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemDividerColor"])
    fun simItemDividerColor(view: View?, item: SimItem?) {
        view?.let {
            val currentStyle = item?.operator?.style()

            if (currentStyle == Operator.OperatorStyle.LIGHT) {
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.divider_sim_light)
                )
            } else {
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.divider_sim_dark)
                )
            }
        }
    }

    /**
     * Prefers the SimItem's operator image URL and falls back to the Sim's, with a theme-dependent
     * empty placeholder during loading.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemImage", "Sim"], requireAll = true)
    fun simItemImage(imageView: AppCompatImageView?, simItem: SimItem?, sim: Sim?) {
        imageView?.let {
            val url = simItem?.operator?.image?.url ?: sim?.operator?.image?.url

            ImageUtils.withWidthQuery(
                imageView,
                object : ImageLoadCallback {
                    override fun finished(widthQuery: String) {
                        Glide.with(imageView.context)
                            .load(url + widthQuery)
                            .placeholder(
                                if (ThemeChecker.isDarkTheme(imageView.context))
                                    R.drawable.img_packge_view_empty_dark
                                else
                                    R.drawable.img_packge_view_empty_light
                            )
                            .into(imageView)
                    }
                }
            )
        }
    }

    /**
     * The Sim's style is used only when the SimItem, its operator or its style is null; anything
     * but LIGHT tints tundora.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemImageTint", "Sim"], requireAll = true)
    fun simItemImageTint(view: AppCompatImageView?, simItem: SimItem?, sim: Sim?) {
        view?.let {
            val style =
                simItem?.operator?.style() ?: sim?.operator?.style()

            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (style == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * Sets only the indeterminate tint, white for LIGHT and tundora otherwise; determinate
     * progress colours are left alone.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemProgressColor"])
    fun simItemProgressColor(bar: ProgressBar?, item: SimItem?) {
        bar?.let {
            val currentStyle = item?.operator?.style()

            if (currentStyle == Operator.OperatorStyle.LIGHT) {
                bar.setIndeterminateTintList(
                    ColorStateList.valueOf(Color.WHITE)
                )
            } else {
                bar.setIndeterminateTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(bar.context, R.color.tundora)
                    )
                )
            }
        }
    }

    /**
     * LIGHT gets the white outlined ripple and any other style, or a missing item, the tundora
     * one.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemStrokeColor"])
    fun simItemStrokeColor(button: AppCompatButton?, simItem: SimItem?) {
        button?.let {
            val currentStyle = simItem?.operator?.style()

            if (currentStyle == Operator.OperatorStyle.LIGHT) {
                button.setBackground(
                    ContextCompat.getDrawable(button.context, R.drawable.rip_btn_outlined_white)
                )
            } else {
                button.setBackground(
                    ContextCompat.getDrawable(button.context, R.drawable.rip_btn_outlined_tundra)
                )
            }
        }
    }

    /**
     * Text colour follows the SimItem's style, falling back to the Sim's; LIGHT gives white and
     * all else tundora.
     */
    @JvmStatic
    @BindingAdapter(value = ["simItemTextColor", "Sim"], requireAll = true)
    fun simItemTextColor(view: AppCompatTextView?, simItem: SimItem?, sim: Sim?) {
        view?.let {
            val style = simItem?.operator?.style() ?: sim?.operator?.style()

            if (style == Operator.OperatorStyle.LIGHT) {
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
            }
        }
    }

    /**
     * Priority order: Sim label, then SimItem label, then operator title with the SimItem's
     * operator first; empty strings count as missing.
     */
    @JvmStatic
    @BindingAdapter(value = ["simLabel", "simItem"], requireAll = true)
    fun simLabel(textView: AppCompatTextView, simItem: SimItem?, sim: Sim?) {
        when {
            sim?.label.isNullOrEmpty().not() -> textView.text = sim?.label
            simItem?.label.isNullOrEmpty().not() -> textView.text = simItem?.label
            else -> textView.text = simItem?.operator?.title ?: sim?.operator?.title
        }
    }

    /**
     * A null packages or status changes nothing. Otherwise the view is shown first; four statuses
     * get localized text, UNKNOWN hides the view again, and any other status stays visible with
     * its previous text.
     */
    @JvmStatic
    @BindingAdapter(value = ["zentaLixState", "localization"], requireAll = true)
    fun zentaLixState(view: AppCompatTextView, packages: Packages?, localization: LocalizationManager) {
        packages?.status?.let {
            ViewVisibilityUtils.show(view)

            when (it) {
                "ACTIVE" -> view.text = localization.getText("global.active")
                "NOT_ACTIVE" -> view.text = localization.getText("global.not-active")
                "FINISHED" -> view.text = localization.getText("global.finished")
                "EXPIRED" -> view.text = localization.getText("global.expired")
            }

            if (it == "UNKNOWN") ViewVisibilityUtils.hide(view)
        }
    }

    /**
     * Applies the operator's light or dark colour to the view according to its class; a null
     * operator, a button or any other view type is left as it is.
     */
    @BindingAdapter(value = ["simStyle"], requireAll = true)
    @JvmStatic
    fun simStyle(view: View?, operator: Operator?) {
        operator?.let {
            val simStyle = operator.style()

            val color = if (simStyle == Operator.OperatorStyle.LIGHT)
                android.R.color.white
            else
                R.color.tundora
            // AppCompatButton is matched first because it extends AppCompatTextView; without the
            // early return buttons would fall into the text-view branch.
            when (view) {
                is AppCompatButton -> return
                is AppCompatTextView -> {
                    // post defers the colouring to a later pass of the main thread's message
                    // queue, so compound drawables set before it runs, such as the arrow from
                    // simDetailsCoverageArrow, are included.
                    view.post {
                        view.apply {
                            setTextColor(ContextCompat.getColor(context, color))
                            // SRC_IN keeps each drawable's shape and alpha but fills it with the
                            // one chosen colour; empty drawable slots are skipped by the safe
                            // call.
                            compoundDrawables.forEach { drawable ->
                                drawable?.colorFilter =
                                    PorterDuffColorFilter(
                                        ContextCompat.getColor(context, color),
                                        PorterDuff.Mode.SRC_IN
                                    )
                            }
                        }
                    }
                }
                is AppCompatImageView -> {
                    ImageViewCompat.setImageTintList(
                        view,
                        ColorStateList.valueOf(ContextCompat.getColor(view.context, color))
                    )
                }
                is Toolbar -> {
                    // Toolbars swap the navigation icon rather than tinting it: ic_back for LIGHT,
                    // ic_back_black for anything else.
                    if (operator.style() == Operator.OperatorStyle.LIGHT)
                        view.setNavigationIcon(R.drawable.ic_back)
                    else
                        view.setNavigationIcon(R.drawable.ic_back_black)
                }
            }
        }
    }

    /**
     * White text for LIGHT operators, tundora otherwise; a null Sim leaves the colour.
     */
    @BindingAdapter(value = ["simTextColor"])
    @JvmStatic
    fun simTextColor(view: AppCompatTextView, sim: Sim?) {
        sim?.let {
            if (it.operator.style() == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * Branch order matters: an out-of-stock package with a non-empty notifyText shows notifyText
     * before the price rules are checked. An empty notifyText falls through to the price, even out
     * of stock.
     */
    @BindingAdapter(
        value = ["storePackPrice", "useOnlyPrice", "isInStock", "notifyText", "localization"],
        requireAll = true
    )
    @JvmStatic
    fun storePackPrice(
        view: AppCompatButton,
        pack: Package?,
        useOnlyPrice: Boolean?,
        isInStock: Boolean?,
        notifyText: String,
        localization: LocalizationManager?
    ) {
        pack?.let { safePack ->
            useOnlyPrice?.let useOnlyPrice@ { onlyPrice ->
                when {
                    notifyText.isNotEmpty() && isInStock == false -> view.text = notifyText
                    onlyPrice -> view.text = safePack.displayPrice()
                    else -> {
                        localization?.let { localization ->
                            view.text = localization.getTextWithParams(
                                "scenes.package.listing.sim-buy-button",
                                arrayOf(Pair("{price}", safePack.displayPrice()))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the out-of-stock style only when isStock is explicitly false; LIGHT gives white text
     * and all else tundora.
     */
    @BindingAdapter(value = ["storePackageButtonTextColor"])
    @JvmStatic
    fun storePackageButtonTextColor(view: AppCompatButton, pack: Package?) {
        pack?.let { safePack ->
            val isInStock = safePack.isStock != false
            val style = if (isInStock) safePack.operator?.style() else OtherUtils.getOutOfStockStyle()

            if (style == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * Image tint follows the same stock-aware style rule as storePackageButtonTextColor.
     */
    @BindingAdapter(value = ["storePackageImageTint"])
    @JvmStatic
    fun storePackageImageTint(view: AppCompatImageView, pack: Package?) {
        pack?.let { safePack ->
            val isInStock = safePack.isStock != false
            val style = if (isInStock) safePack.operator?.style() else OtherUtils.getOutOfStockStyle()

            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    if (style == Operator.OperatorStyle.LIGHT)
                        ContextCompat.getColor(view.context, android.R.color.white)
                    else
                        ContextCompat.getColor(view.context, R.color.tundora)
                )
            )
        }
    }

    /**
     * Takes a non-null Package; the stock-aware style picks the white or tundora outlined ripple.
     */
    @BindingAdapter(value = ["storePackageStrokeColor"])
    @JvmStatic
    fun storePackageStrokeColor(view: AppCompatButton, pack: Package) {
        val isInStock = pack.isStock != false
        val style = if (isInStock) pack.operator?.style() else OtherUtils.getOutOfStockStyle()

        if (style == Operator.OperatorStyle.LIGHT) {
            view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.rip_btn_outlined_white))
        } else {
            view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.rip_btn_outlined_tundra))
        }
    }

    /**
     * Text colour follows the same stock-aware style rule, for plain text views.
     */
    @BindingAdapter(value = ["storePackageTextColor"])
    @JvmStatic
    fun storePackageTextColor(view: AppCompatTextView, pack: Package?) {
        pack?.let { safePack ->
            val isInStock = safePack.isStock != false
            val style = if (isInStock) safePack.operator?.style() else OtherUtils.getOutOfStockStyle()

            if (style == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * LIGHT gets ripple_btn_outlined and other styles the dark variant; a null Sim leaves the
     * background.
     */
    @BindingAdapter(value = ["strokeColor"])
    @JvmStatic
    fun strokeColor(view: AppCompatButton, sim: Sim?) {
        sim?.let {
            if (sim.operator.style() == Operator.OperatorStyle.LIGHT)
                view.background = ContextCompat.getDrawable(view.context, R.drawable.ripple_btn_outlined)
            else
                view.background = ContextCompat.getDrawable(view.context, R.drawable.ripple_btn_outlined_dark)
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss and shows only day, full month name and year, separated by
     * spaces; the time is dropped and other input throws ParseException.
     */
    @BindingAdapter(value = ["transactionDate", "transactionLanguage"], requireAll = true)
    @JvmStatic
    fun transactionDate(view: AppCompatTextView, date: String, languages: String) {
        val sdf = SimpleDateFormat("dd-MMMM-yyyy", Locale(languages))
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(languages))
        val result = sdf.format(dateFormatter.parse(date))
        view.text = result.replace("-", " ")
    }

    /**
     * Same sign, colour and substring handling as rewardHistory, bound under a different
     * attribute.
     */
    @BindingAdapter("transactionHistory")
    @JvmStatic
    fun transactionHistory(view: AppCompatTextView, zenveDex: Zenvedex) {
        if ((zenveDex.amount ?: 0f) > 0f) {
            view.text = String.format("+ %s", zenveDex.displayAmount())
            view.setTextColor(ContextCompat.getColor(view.context, R.color.lima))
        } else {
            view.text = String.format("- %s", zenveDex.displayAmount().substring(1))
            view.setTextColor(ContextCompat.getColor(view.context, R.color.red_ribbon))
        }
    }

    /**
     * Shows through ViewVisibilityUtils.show but hides by setting GONE directly.
     */
    @BindingAdapter(value = ["visibility"], requireAll = true)
    @JvmStatic
    fun visibilty(view: View, visible: Boolean) {
        if (visible) ViewVisibilityUtils.show(view)
        else view.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the view's space in the layout when hidden.
     */
    @BindingAdapter(value = ["visibleInvisible"], requireAll = true)
    @JvmStatic
    fun visibleInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Puts "- " in front of the text, e.g. "Item" becomes "- Item"; null leaves the text
     * unchanged.
     */
    @BindingAdapter(
        value = ["wallOfTextView"], requireAll = true
    )
    @JvmStatic
    fun wallOfTextView(view: AppCompatTextView, text: String?) {
        text?.let {
            view.text = "- ${text}"
        }
    }


    /**
     * Delegates to loadCountryIcon, so loadIcon and countryIcon load, wrap and use placeholders
     * the same way.
     */
    @BindingAdapter("loadIcon")
    @JvmStatic
    fun loadIcon(view: AppCompatImageView, url: String?) {
        loadCountryIcon(view, url)
    }

    /**
     * Button overload of packageTextColor, selected by the rPackageTextColor attribute; LIGHT
     * gives white text, anything else tundora.
     */
    @BindingAdapter(value = ["rPackageTextColor"])
    @JvmStatic
    fun packageTextColor(view: AppCompatButton, pack: Package?) {
        pack?.let {
            if (pack.operator?.style() == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * Button overload of simTextColor under rSimTextColor, with the same white or tundora rule.
     */
    @BindingAdapter(value = ["rSimTextColor"])
    @JvmStatic
    fun simTextColor(view: AppCompatButton, sim: Sim?) {
        sim?.let {
            if (it.operator.style() == Operator.OperatorStyle.LIGHT)
                view.setTextColor(ContextCompat.getColor(view.context, android.R.color.white))
            else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.tundora))
        }
    }

    /**
     * Text-view overload of packPrice under rPackPrice; shows displayPrice() with no localized
     * wording.
     */
    @BindingAdapter(value = ["rPackPrice"])
    @JvmStatic
    fun packPrice(view: AppCompatTextView, pack: Package?) {
        pack?.let {
            view.text = pack.displayPrice()
        }
    }

    /**
     * Sets the toolbar's navigation icon from the package's operator style: ic_back for LIGHT,
     * ic_back_btn_dark otherwise.
     */
    @BindingAdapter(value = ["rToolbarBackButtonColor"], requireAll = true)
    @JvmStatic
    fun packageTextColor(view: Toolbar, pack: Package?) {
        pack?.let {
            if (pack.operator?.style() == Operator.OperatorStyle.LIGHT)
                view.setNavigationIcon(R.drawable.ic_back)
            else
                view.setNavigationIcon(R.drawable.ic_back_btn_dark)
        }
    }

    /**
     * Button overload of simItemTextColor; the SimItem's style is used first and the Sim's as
     * fallback.
     */
    @JvmStatic
    @BindingAdapter(value = ["rSimItemButtonTextColor", "rSim"], requireAll = true)
    fun simItemTextColor(button: AppCompatButton?, simItem: SimItem?, sim: Sim?) {
        button?.let {
            val style = simItem?.operator?.style() ?: sim?.operator?.style()

            if (style == Operator.OperatorStyle.LIGHT) {
                button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
            } else {
                button.setTextColor(ContextCompat.getColor(button.context, R.color.tundora))
            }
        }
    }

    /**
     * Shows a localized title and the expiry date only for EXPIRED, FINISHED and ACTIVE; any other
     * status, or a null packages, status or expiredAt, hides the view.
     */
    @BindingAdapter(value = ["rPackageExpire", "localization"], requireAll = true)
    @JvmStatic
    fun packageExpire(view: AppCompatTextView, packages: Packages?, userLocale: String, localization: LocalizationManager) {
        val sdfExpire = SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale(userLocale))
        val sdfWithHour = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(userLocale))

        packages?.status?.let { status ->
            if (status == "EXPIRED" || status == "FINISHED" || status == "ACTIVE") {
                val dateText = packages.expiredAt

                dateText?.let {
                    // EXPIRED uses the expired-at title and the other two statuses the expires-on
                    // title.
                    val expired = if (status == "EXPIRED") {
                        localization.getText("global.expired-at")
                    } else {
                        localization.getText("global.expires-on")
                    }

                    // Line breaks in the localized title are removed, so the only breaks are the
                    // ones added below.
                    val expiredAtTitle = expired.replace("\n","")

                    sdfWithHour.parse(dateText)?.let { parsedDate ->
                        val processedDate = sdfExpire.format(parsedDate)
                        // The space between date and time becomes a newline first, then dashes
                        // become spaces, so "dd-MMM-yyyy HH:mm" turns into "dd MMM yyyy" above
                        // "HH:mm"; the result is title, date and time with GMT on three lines.
                        val modifiedDate = processedDate.replace(" ","\n").replace("-", " ")

                        val date = "$modifiedDate (${localization.getText("global.gmt")})"

                        view.text = expiredAtTitle + "\n" + date
                    } ?: ViewVisibilityUtils.hide(view)
                } ?: ViewVisibilityUtils.hide(view)
            } else {
                ViewVisibilityUtils.hide(view)
            }
        } ?: ViewVisibilityUtils.hide(view)
    }

    /**
     * Puts the text into CvCardButton's tvTitle; a null view or a null tvTitle is skipped.
     */
    @BindingAdapter("buttonTitle")
    @JvmStatic
    fun cardButtonTitle(view: CvCardButton?, genText: String?) {
        view?.apply {
            tvTitle?.text = genText
        }
    }

    /**
     * Puts the text into CvDividerTitle's tvTitle; a null view or a null tvTitle is skipped.
     */
    @BindingAdapter("sepTitle")
    @JvmStatic
    fun seperatorTitle(view: CvDividerTitle?, genText: String?) {
        view?.apply {
            tvTitle?.text = genText
        }
    }

    /**
     * Loads an eSIM image URL with the width query, a cross-fade and a theme-dependent
     * placeholder; a null view or URL leaves the image as it was.
     */
    @JvmStatic
    @BindingAdapter(value = ["rBriveDexSimImage"])
    fun briveDexSimImage(imageView: AppCompatImageView?, imageUrl: String?) {
        imageView?.let {
            imageUrl?.let { url ->
                ImageUtils.withWidthQuery(
                    imageView,
                    object : ImageLoadCallback {
                        override fun finished(widthQuery: String) {
                            val options = DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true)
                                .build()

                            Glide.with(imageView.context)
                                .load(url + widthQuery)
                                .transition(DrawableTransitionOptions.withCrossFade(options))
                                .placeholder(
                                    if (ThemeChecker.isDarkTheme(imageView.context))
                                        R.drawable.img_esim_placeholder_dark
                                    else
                                        R.drawable.img_esim_placeholder_light
                                )
                                .into(imageView)
                        }
                    }
                )
            }
        }
    }

    /**
     * Sets TitleDescView's description text; a null view or a null tvDescription is skipped.
     */
    @BindingAdapter("description")
    @JvmStatic
    fun titleDescViewDesc(view: TitleDescView?, genText: String?) {
        view?.apply {
            tvDescription?.text = genText
        }
    }

    /**
     * Sets TitleDescView's title text; a null view or a null tvTitle is skipped.
     */
    @BindingAdapter("title")
    @JvmStatic
    fun titleDescViewTitle(view: TitleDescView?, genText: String?) {
        view?.apply {
            tvTitle?.text = genText
        }
    }
}
