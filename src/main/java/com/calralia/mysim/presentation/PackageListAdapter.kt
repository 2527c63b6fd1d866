/*
 * RecyclerView adapter that turns each PackageInfo into UserPackageData and hands it to a
 * PackViewHolder for Compose rendering. On each bind it counts the packages and checks whether any
 * is ACTIVE, and those two facts pick the activation note. Status strings map to localized,
 * colored labels. Expiry strings are parsed and reformatted with the language's locale, falling
 * back to a hidden expiry. The click listener given to the adapter is passed to every holder, so
 * activate taps report the package id.
 */
package com.calralia.mysim.presentation

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.PackageInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.localization.LocaleHolder
import app.localization.packageStatusFinished
import app.localization.packageStatusNotActive
import app.localization.statusActiveLabel
import app.localization.statusExpiredLabel
import packagedetail2.toPackageDetails
import app.zentalix.components.ExpiryDate
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import app.userpackage.LabelData
import app.userpackage.UserPackageData
import app.localization.getMyPackageActivateMultipleInformation
import app.localization.getMyPackageActivateSingleInformation

/**
 * Adapter that renders package cards with their status labels and notes.
 */
class PackageListAdapter(
    private val packages: List<PackageInfo> = emptyList(),
    private val language: String,
    private val listener: OnPackageClickListener? = null
) : RecyclerView.Adapter<PackViewHolder>() {

    /* --------------------------------------------------------------- */
    /*  helpers                                                         */
    /* --------------------------------------------------------------- */

    private fun PackageInfo.toSimData(
        totalPkgs: Int,
        hasActive: Boolean,
        lang: String
    ): UserPackageData {

        // A package without its inner pack throws here, and the exception escapes
        // onBindViewHolder.
        val pkg = pack ?: throw IllegalArgumentException("Inner package is null")

        // Activation requires canActivate exactly true and isExpired exactly false, so a null in
        // either flag disables it. getNoteText checks the same condition.
        return UserPackageData(
            id = id,
            expiredAt = getValidity(lang),
            canActivate = canActivate == true && isExpired == false,
            activateText = getNoteText(totalPkgs, hasActive),
            labelData = status?.statusFor(),
            callingCredit = pkg.callingCredit,
            fairUsagePolicy = pkg.fairUsagePolicy,
            pack = pkg.toPackageDetails(),
            status =  status
        )
    }

    /**
     * Matching is exact and case-sensitive. A null status skips the call, and any unlisted value
     * yields no label.
     */
    private fun String?.statusFor(): LabelData? = when (this) {
        "NOT_ACTIVE" -> LabelData(
            text = LocaleHolder.packageStatusNotActive,
            background = Color(SemanticColors.INSTANCE.semanticColor10.toULong()),
            textColor = Color(SemanticColors.INSTANCE.semanticColor2.toULong()),
        )
        "ACTIVE" -> LabelData(
            text = LocaleHolder.statusActiveLabel,
            background = Color(SemanticColors.INSTANCE.semanticColor4.toULong()),
            textColor = Color(SemanticColors.INSTANCE.semanticColor9.toULong()),
        )
        "EXPIRED" -> LabelData(
            text = LocaleHolder.statusExpiredLabel,
            background = Color(SemanticColors.INSTANCE.semanticColor8.toULong()),
            textColor = Color(SemanticColors.INSTANCE.semanticColor9.toULong()),
        )
        "FINISHED" -> LabelData(
            text = LocaleHolder.packageStatusFinished,
            background = Color(SemanticColors.INSTANCE.semanticColor1.toULong()),
            textColor = Color(SemanticColors.INSTANCE.semanticColor9.toULong()),
        )
        else -> null
    }

    /**
     * With one package in total, or none ACTIVE, the single-package note is used. For example,
     * three packages where one is ACTIVE give the multiple-package note to each activatable one.
     */
    private fun PackageInfo.getNoteText(total: Int, hasActive: Boolean): String? {
        if (!(canActivate == true && isExpired == false)) return null
        return if (total == 1 || !hasActive) {
            LocaleHolder.getMyPackageActivateSingleInformation()
        } else {
            LocaleHolder.getMyPackageActivateMultipleInformation()
        }
    }

    /**
     * A null, unparseable or unformattable expiry becomes Hidden rather than an empty date.
     */
    private fun PackageInfo.getValidity(lang: String): ExpiryDate =
        formatDate(lang, parseDate(lang, expiredAt))?.let { ExpiryDate.Custom(it) } ?: ExpiryDate.Hidden

    /**
     * The locale uses only the text before the first "_" or "-", so "en_US" and "en-US" both
     * become "en". Input that does not fit the pattern yields null instead of throwing.
     */
    private fun parseDate(lang: String, str: String?): Date? = str?.let {
        try {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale(lang.split("_", "-").first())
            ).parse(it)
        } catch (_: ParseException) {
            null
        }
    }

    /**
     * The month abbreviation follows the same language-derived locale used for parsing, and the
     * output splits into a date line and a time line.
     */
    private fun formatDate(lang: String, date: Date?): String? = date?.let {
        val sdf = SimpleDateFormat(
            "dd\u00A0MMM\u00A0yyyy" + " HH:mm",
            Locale(lang.split("_", "-").first())
        )
        // The only regular space separates date and time; the date itself uses non-breaking spaces
        sdf.format(it).replace(" ", "\n")
    }

    /* --------------------------------------------------------------- */
    /*  RecyclerView boiler-plate                                       */
    /* --------------------------------------------------------------- */

    override fun getItemCount(): Int = packages.size
    /**
     * total is the full list size, and hasActive scans the whole list on every bind. For statuses
     * ACTIVE and NOT_ACTIVE, total is 2 and hasActive is true.
     */
    fun bind(
        holder: PackViewHolder,
        position: Int
    ) {
        val item = packages[position]
        val total = itemCount
        val hasActive = packages.any { it.status == "ACTIVE" }
        // The adapter's listener is passed here, so taps on the activate action reach its
        // callback.
        holder.bind(item.toSimData(total, hasActive, language), listener)
    }

    /**
     * The callback receives the non-null id of the package whose activate action was tapped.
     */
    interface OnPackageClickListener {
        fun onPackageClick(packageId: Int)
    }

    /**
     * The view type is ignored, so every row gets a fresh ComposeView built from the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val composeView = ComposeView(parent.context)
        return PackViewHolder(composeView, language)
    }

    /**
     * Binding goes through bind so the same conversion path serves every position.
     */
    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        bind(holder, position)
    }
}
