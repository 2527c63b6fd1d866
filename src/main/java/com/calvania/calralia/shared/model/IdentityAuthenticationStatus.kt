/*
 * Carries an identity verification record that Gson fills from JSON and Parcelize makes passable
 * between Android components, plus helpers that turn raw fields into display values. The two
 * expiry methods parse expiry as a UTC "yyyy-MM-dd HH:mm" timestamp and subtract the current UTC
 * time. They return whole hours or minutes. The updated-date method reformats updatedAt for
 * display and falls back to the raw string on any failure. The status method maps each KycStatus
 * to a localization key and reads its text from the passed LocalizationManager.
 */
package com.calvania.calralia.shared.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.LanguageCodeHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import localization.LocalizationManager

@Parcelize
data class IdentityAuthenticationStatus(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("status")
    val status: KycStatus? = null,
    @SerializedName("expiry")
    var expiry: String? = null,
    @SerializedName("rejection_reason")
    var rejectionReason: String? = null,
    @SerializedName("document_type")
    val documentType: DocumentType? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("is_kyc_one_time")
    val isKycOneTime: Boolean? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("packages")
    val pack: Package? = null,
    @SerializedName("rejection_reason_translated")
    var rejectionReasonTranslation: String? = null,
) : Parcelable {
    /**
     * Returns null when expiry is null or cannot be parsed, since the parse exception is caught.
     * An expiry already passed gives a negative count once at least an hour has gone by.
     */
    fun getExpiryRemainingHours(): Int? {
        try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale(LanguageCodeHelper().identifier),
            )
            // The parsed time and the current time are both taken in UTC, so the difference does
            // not depend on the device time zone.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // An unparseable expiry counts as zero remaining time
            val remainingInMilliSeconds =
                expiry?.let {
                    sdf.parse(it)?.time?.minus(
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    ) ?: 0L
                }
            // toHours truncates toward zero, so 5,400,000 ms (90 minutes) gives 1 and -1,800,000
            // ms gives 0.
            return remainingInMilliSeconds?.let {
                TimeUnit.MILLISECONDS.toHours(it).toInt()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Uses the same computation as getExpiryRemainingHours but truncates to minutes, so 150,000 ms
     * gives 2.
     */
    fun getExpiryRemainingMinutes(): Int? {
        try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale(LanguageCodeHelper().identifier),
            )
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // An unparseable expiry counts as zero remaining time
            val remainingInMilliSeconds =
                expiry?.let {
                    sdf.parse(it)?.time?.minus(
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                    ) ?: 0L
                }
            return remainingInMilliSeconds?.let {
                TimeUnit.MILLISECONDS.toMinutes(it).toInt()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getFormattedUpdatedDate(): String? {
        return try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(LanguageCodeHelper().identifier))
            // The output pattern uses dashes as separators so the replace below turns them into
            // spaces, leaving day, month abbreviation and year, then a comma and the time.
            val output = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(LanguageCodeHelper().identifier))
            // A null updatedAt throws here and is caught, so the method then returns null. No zone
            // is set, so parsing uses the device default zone.
            val oldDate = inputFormat.parse(updatedAt!!)
            output.format(oldDate).replace("-", " ")
        } catch (e: Exception) {
            e.printStackTrace()
            updatedAt
        }
    }

    fun getReadableStatus(localizationManager: LocalizationManager): String {
        return when (status) {
            KycStatus.PENDING -> localizationManager.getText("scenes.identity.verification.status-verifying")
            KycStatus.APPROVED -> localizationManager.getText("scenes.identity.verification.status-verified")
            KycStatus.REJECTED -> localizationManager.getText("scenes.identity.verification.status-rejected")
            KycStatus.EXPIRED -> localizationManager.getText("scenes.identity.verification.status-expired")
            KycStatus.NOT_VERIFIED -> localizationManager.getText("scenes.identity.verification.status-not-verified")
            KycStatus.UNKNOWN -> localizationManager.getText("scenes.identity.verification.status-unknown")
            KycStatus.USED -> localizationManager.getText("scenes.identity.verification.status-used")
            else -> localizationManager.getText("scenes.identity.verification.status-unknown")
        }
    }
}
