/*
 * Collects app-wide helpers. They cover package and version lookups through the application
 * context, locale and language choice, direction-aware strings and gradients, asset JSON loading,
 * screen-based widths, clipboard writes and reward dialogs. The width, height and clipboard
 * helpers take a nullable Context and do nothing, or return null, without one. dummyData and
 * listenRewardType share state through KeepUtils: dummyData fills the cached models and sets
 * rewardType, and listenRewardType reads rewardType, clears it and shows the matching dialog.
 */
package com.calvania.calralia.util.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.BuildConfig
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.ui.auth.RegisterReward
import com.calvania.calralia.ui.auth.VoucherReward
import com.calvania.calralia.util.ImplPreferenceStorage
import com.calvania.calralia.util.RtlHelper
import com.calvania.calralia.util.prefs.IPreferenceStorage

import java.io.IOException
import java.util.Locale

import config.CountryOrderConfig

object OtherUtils {
    /**
     * Evaluated once, when the object is first initialized, so every read returns the same name
     * until it is reassigned.
     */
    var generateRandomImageFileName = "img_${SystemClock.uptimeMillis()}"

    /**
     * Returns the installed versionName, or the initial empty string when the package lookup
     * throws NameNotFoundException.
     */
    fun versionNumber(): String {
        var version = ""
        try {
            val pInfo = CalraLiaApp.appContext().packageManager.getPackageInfo(CalraLiaApp.appContext().packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * Returns true when getPackageInfo resolves the package and false when it throws
     * NameNotFoundException; a null name is passed as an empty string.
     */
    fun isPackageExists(targetPackage: String?): Boolean {
        val pm = CalraLiaApp.appContext().packageManager
        return try {
            pm.getPackageInfo(targetPackage ?: "", 128)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Lower-cases the country of the resource configuration's locale, so "US" becomes "us";
     * Locale.ROOT keeps the lowering independent of the device language.
     */
    val countryCode: String
        get() {
            val locale = CalraLiaApp.appContext().resources.configuration.locale
            val localeCountryCode = locale.country
            return localeCountryCode.lowercase(Locale.ROOT)
        }

    /**
     * Reads the "user_pref" preferences on every access. The value "LANGUAGE_NOT_SET" means no
     * language was saved, so the system default language is used.
     */
    val languageCode: String
        get() {
            val sharedPrefs = CalraLiaApp.appContext().getSharedPreferences("user_pref", Context.MODE_PRIVATE)
            val preferenceStorage: IPreferenceStorage = ImplPreferenceStorage(sharedPrefs)
            if (preferenceStorage.newLanguageLocaleCode == "LANGUAGE_NOT_SET") {
                return Locale.getDefault().language
            } else {
                return preferenceStorage.newLanguageLocaleCode
            }

        }


    /**
     * In right-to-left layouts the two strings swap places, so ("A", "B", "-") gives "B-A" instead
     * of "A-B".
     */
    fun concatStringsWithDirection(
        firstString: String,
        secondString: String,
        seperator: String = ""
    ): String {
        return if (RtlHelper.isRtl())
            "$secondString$seperator$firstString"
        else "$firstString$seperator$secondString"
    }

    /**
     * Returns null when either color is null or when Color.parseColor rejects it; a rejected color
     * is also printed and reported to Crashlytics.
     */
    fun createGradientByHexColors(
        startColor: String?,
        endColor: String?,
        context: Context?
    ): GradientDrawable? {
        try {
            if (startColor != null && endColor != null) {
                return createGradientByParsedColors(
                    Color.parseColor(startColor),
                    Color.parseColor(endColor),
                )
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }


    /**
     * The gradient follows reading direction: left to right normally and right to left under RTL,
     * so startColor always sits where text begins.
     */
    fun createGradientByParsedColors(startColor: Int?, endColor: Int?): GradientDrawable? {
        try {
            if (startColor != null && endColor != null) {
                return GradientDrawable(
                    if (RtlHelper.isRtl())
                        GradientDrawable.Orientation.RIGHT_LEFT else
                        GradientDrawable.Orientation.LEFT_RIGHT,
                    arrayOf(startColor, endColor).toIntArray()
                )
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }


    /**
     * Reads the whole asset as text and closes the reader through use; any IOException, including
     * a missing file, gives null.
     */
    fun getJsonDataFromAsset(fileName: String): String? {
        val jsonString: String
        try {
            jsonString =
                CalraLiaApp.appContext().assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

    // Fills KeepUtils with sample data from bundled asset files
    fun dummyData() {
        // A missing asset yields null JSON, which Gson turns into a null model. Setting rewardType
        // to "voucher" makes the next listenRewardType call show VoucherReward.
        KeepUtils.keepLogin = Gson().fromJson(
            getJsonDataFromAsset("login.json"), Login::class.java
        )
        KeepUtils.rewardType = "voucher"
        KeepUtils.keepSim = Gson().fromJson(
            getJsonDataFromAsset("sim.json"), Sim::class.java
        )
        KeepUtils.keepVoucher = Gson().fromJson(
            getJsonDataFromAsset("voucher.json"), Voucher::class.java
        )
        KeepUtils.keepZenveDex = Gson().fromJson(
            getJsonDataFromAsset("zenvedex.json"), Voucher::class.java
        )
    }

    /**
     * Converts the width to dp, removes 110 dp, splits it three ways and converts back to pixels.
     * For example, 1080 px at density 3 is 360 dp, and (360 - 110) / 3 ≈ 83.3 dp gives 250 px.
     */
    fun macroCtaButtonMinWidth(context: Context?): Int? {
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            val screenWidth = displaymetrics.widthPixels / displaymetrics.density
            return ((screenWidth - 110) / 3 * displaymetrics.density).toInt()
        }
        return null
    }

    /**
     * Uses the same dp arithmetic with 32 dp removed and two columns: 1080 px at density 3 gives
     * (360 - 32) / 2 = 164 dp, which is 492 px.
     */
    fun ctaButtonMinWidth(context: Context?): Int? {
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            val screenWidth = displaymetrics.widthPixels / displaymetrics.density
            return ((screenWidth - 32) / 2 * displaymetrics.density).toInt()
        }
        return null
    }

    /**
     * With 60 dp removed and two columns, 360 dp gives 150 dp, which is 450 px at density 3.
     */
    fun briveDexSimImageWidth(context: Context?): Int? {
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            val screenWidth = displaymetrics.widthPixels / displaymetrics.density
            return ((screenWidth - 60) / 2 * displaymetrics.density).toInt()
        }
        return null
    }


    /**
     * Does not divide: the full width minus 180 dp, so 360 dp gives 180 dp, which is 540 px at
     * density 3.
     */
    fun qrImageViewMinWidth(context: Context?): Int? {
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            val screenWidth = displaymetrics.widthPixels / displaymetrics.density
            return ((screenWidth - 180) * displaymetrics.density).toInt()
        }
        return null
    }

    /**
     * Works on raw pixels with integer division and no dp conversion, so a height of 2341 px gives
     * 1170.
     */
    fun getHalfOfTheScreen(context: Context?): Int? {
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            return displaymetrics.heightPixels / 2
        }
        return null
    }

    // Drops everything from the first dot on, leaving only the major part
    fun getMajorVersion(): String {
        val versionName = BuildConfig.VERSION_NAME
        // VERSION_NAME must contain a dot, since indexOf returns -1 otherwise and that is not a
        // valid start for removeRange. For example, "3.12.0" has its dot at index 1 and leaves
        // "3".
        val dotIndex = versionName.indexOf(".")
        return StringBuilder().append(versionName)
            .removeRange(IntRange(dotIndex, versionName.lastIndex)).toString()
    }

    /**
     * Null, empty and every value other than "dark" map to LIGHT, and only the exact lower-case
     * "dark" gives DARK. outOfStockStyle is called once for the check and again for the match.
     */
    fun getOutOfStockStyle(): Operator.OperatorStyle {
        return if (CountryOrderConfig.outOfStockStyle().isNullOrEmpty()) {
            Operator.OperatorStyle.LIGHT
        } else {
            when (CountryOrderConfig.outOfStockStyle()) {
                "light" -> Operator.OperatorStyle.LIGHT
                "dark" -> Operator.OperatorStyle.DARK
                else -> Operator.OperatorStyle.LIGHT
            }
        }
    }

    /**
     * Replaces the current primary clip with a plain-text clip.
     */
    fun addToClipboard(context: Context?, label: String, text: String) {
        if (context != null) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
        }
    }

    /**
     * rewardType is cleared before the dialog is shown, so a later call does not show the same
     * reward again. The "voucher" branch throws unless keepVoucher and keepSim are set; the
     * "zenvedex" branch passes keepVoucher even if it is null. Any other value changes nothing.
     */
    fun listenRewardType(fragment: FragmentManager) {
        if (KeepUtils.rewardType == "voucher") {
            KeepUtils.rewardType = ""
            VoucherReward.newInstance(KeepUtils.keepVoucher!!, KeepUtils.keepSim!!).show(fragment, null)
        } else if (KeepUtils.rewardType == "zenvedex") {
            KeepUtils.rewardType = ""
            RegisterReward.newInstance(KeepUtils.keepVoucher).show(fragment, null)
        }
    }
}
