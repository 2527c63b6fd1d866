/*
 * Holds one identity-verification record and moves it between components as a Parcelable. It turns
 * the status into a localized label, works out the time left until the UTC "yyyy-MM-dd HH:mm"
 * expiry, and reformats the update timestamp for display. The parcel code is written by hand. Each
 * nullable non-string field gets a 0/1 presence int, then its value, and enums travel as their
 * names. The CREATOR must read fields in exactly the order writeToParcel writes them. The nested
 * operator record uses the same scheme and is written inline inside the parent's parcel.
 */
package com.calralia.ui.profile.identityverification

import android.os.Parcel
import android.os.Parcelable
import com.calralia.model.KycAgreementType
import com.calralia.network.model.DocumentType
import com.calralia.network.model.KycStatusEntity
import language.LanguageCodeHelper
import strings.KycStatusStrings
import strings.kycStatusApproved
import strings.kycStatusExpired
import strings.kycStatusNotVerified
import strings.kycStatusPending
import strings.kycStatusRejected
import strings.kycStatusUnknown
import strings.kycStatusUsed
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

data class IdentityAuthenticationStatus(
    val packageId: Int?,
    val isKycOneTime: Boolean?,
    val status: KycStatusEntity?,
    val documentType: DocumentType?,
    val fullName: String?,
    val rejectionReason: String?,
    val rejectionReasonTranslation: String?,
    val operator: IdentityAuthOperator?,
    val expiry: String?,
    val updatedAt: String?
) : Parcelable {
    /**
     * A null status gets the same label as UNKNOWN.
     */
    fun getStatusText(): String {
        return when (status) {
            KycStatusEntity.PENDING -> KycStatusStrings.kycStatusPending()
            KycStatusEntity.APPROVED -> KycStatusStrings.kycStatusApproved()
            KycStatusEntity.REJECTED -> KycStatusStrings.kycStatusRejected()
            KycStatusEntity.EXPIRED -> KycStatusStrings.kycStatusExpired()
            KycStatusEntity.NOT_VERIFIED -> KycStatusStrings.kycStatusNotVerified()
            KycStatusEntity.UNKNOWN -> KycStatusStrings.kycStatusUnknown()
            KycStatusEntity.USED -> KycStatusStrings.kycStatusUsed()
            null -> KycStatusStrings.kycStatusUnknown()
        }
    }

    /**
     * Returns null when expiry is null or fails to parse. An expiry 90 minutes from now gives 1,
     * because toHours truncates toward zero, and a time already past gives a negative number.
     */
    fun getExpiryRemainingHours(languageCodeHelper: LanguageCodeHelper): Int? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(languageCodeHelper.getLanguageCode()))
            // The expiry string is read as UTC, so the result is the same whatever the device's
            // time zone.
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            expiry?.let {
                val expiryDate = sdf.parse(it)
                val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                // If parse returns no date, the difference falls back to 0 rather than null.
                val diffMillis = expiryDate?.let { date -> date.time - now } ?: 0L
                TimeUnit.MILLISECONDS.toHours(diffMillis).toInt()
            }
        } catch (e: Exception) {
            Timber.e(e, "getExpiryRemainingHours: ")
            null
        }
    }

    /**
     * Works the same way as getExpiryRemainingHours but keeps minutes, so an expiry 90 minutes
     * ahead gives 90 here.
     */
    fun getExpiryRemainingMinutes(languageCodeHelper: LanguageCodeHelper): Int? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(languageCodeHelper.getLanguageCode()))
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            expiry?.let {
                val expiryDate = sdf.parse(it)
                val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                val diffMillis = expiryDate?.let { date -> date.time - now } ?: 0L
                TimeUnit.MILLISECONDS.toMinutes(diffMillis).toInt()
            }
        } catch (e: Exception) {
            Timber.e(e, "getExpiryRemainingMinutes: ")
            null
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm" into "dd MMM yyyy, HH:mm", with the month abbreviation in the app
     * language. Neither format sets a time zone, so both use the default and the clock time is not
     * shifted.
     */
    fun getFormattedUpdatedDate(languageCodeHelper: LanguageCodeHelper): String? {
        return try {
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(languageCodeHelper.getLanguageCode()))
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(languageCodeHelper.getLanguageCode()))
            val date = updatedAt?.let { inputFormat.parse(it) }
            val formattedDate = date?.let { outputFormat.format(it) }
            // The hyphens from the output pattern are replaced with spaces.
            formattedDate?.replace("-", " ")
        } catch (e: Exception) {
            Timber.e(e, "getFormattedUpdatedDate: ")
            // On a parse error the raw string is shown unchanged. A null updatedAt returns null
            // without reaching this branch.
            updatedAt
        }
    }

    data class IdentityAuthOperator(
        val title: String?,
        val legalName: String?,
        val privacyPolicyUrl: String?,
        val kycType: KycAgreementType?,
        val imageUrl: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(legalName)
            dest.writeString(privacyPolicyUrl)
            // The presence int must come first, because createFromParcel reads it to decide
            // whether a name string follows.
            if (kycType == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeString(kycType.name)
            }
            dest.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IdentityAuthOperator> =
                object : Parcelable.Creator<IdentityAuthOperator> {
                    override fun createFromParcel(parcel: android.os.Parcel): IdentityAuthOperator {
                        return IdentityAuthOperator(
                            title = parcel.readString(),
                            legalName = parcel.readString(),
                            privacyPolicyUrl = parcel.readString(),
                            kycType = if (parcel.readInt() == 0) null else KycAgreementType.valueOf(parcel.readString()!!),
                            imageUrl = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<IdentityAuthOperator?> = arrayOfNulls(size)
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityAuthenticationStatus> =
            object : Parcelable.Creator<IdentityAuthenticationStatus> {
                override fun createFromParcel(source: android.os.Parcel): IdentityAuthenticationStatus {
                    // Kotlin evaluates named arguments in the order they are written. This list
                    // therefore reads the parcel in the same order as writeToParcel, and moving an
                    // argument would misalign every read after it.
                    return IdentityAuthenticationStatus(
                        packageId = if (source.readInt() == 0) null else source.readInt(),
                        isKycOneTime = if (source.readInt() == 0) null else source.readInt() != 0,
                        status = if (source.readInt() == 0) null else KycStatusEntity.valueOf(source.readString()!!),
                        documentType = if (source.readInt() == 0) null else DocumentType.valueOf(source.readString()!!),
                        fullName = source.readString(),
                        rejectionReason = source.readString(),
                        rejectionReasonTranslation = source.readString(),
                        operator = if (source.readInt() == 0) null else IdentityAuthOperator.CREATOR.createFromParcel(source),
                        expiry = source.readString(),
                        updatedAt = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<IdentityAuthenticationStatus?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Nullable ints, booleans and enums are each written as a presence int followed by the value.
     * Strings are written directly, since writeString can carry null.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        if (packageId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(packageId)
        }
        if (isKycOneTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isKycOneTime) 1 else 0)
        }
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        if (documentType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(documentType.name)
        }
        dest.writeString(fullName)
        dest.writeString(rejectionReason)
        dest.writeString(rejectionReasonTranslation)
        if (operator == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The operator is written inline with no class name, so it can only be read back
            // through IdentityAuthOperator.CREATOR at this exact position.
            operator.writeToParcel(dest, flags)
        }
        dest.writeString(expiry)
        dest.writeString(updatedAt)
    }
}
