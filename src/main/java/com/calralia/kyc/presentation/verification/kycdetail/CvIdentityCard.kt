/*
 * A custom ConstraintLayout card that shows one identity verification: the holder's name, an icon
 * and label for the document type, a status line in a status colour, an optional animation, and an
 * expiry line. Construction puts it in a shimmer loading state. Nothing real appears until bind
 * runs, which fills in the name and operator image, wires the info icons, sets the document type
 * and then the status, and finally swaps the shimmer for the card. Taps on either info icon go to
 * onInfoClick, which the caller supplies.
 */
package com.calralia.kyc.presentation.verification.kycdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calralia.kyc.databinding.CvIdentityCardBinding
import com.calralia.sdk.model.DocumentType2
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import app.callback.loadWidthImage
import app.callback.setGone
import app.callback.setVisible
import app.identity2.IdentityStatusFormatter
import kycresources.LayoutIds
import app.localization.LocaleHolder
import app.localization.authenticationRejectedText
import app.localization.destinationAddressRequiredError
import app.localization.expiredAt
import app.localization.expiresOn
import app.localization.getEkycExpiresInHour
import app.localization.getEkycExpiresInMinutes
import app.localization.getIdentityAuthExpired
import app.localization.getIdentityDriverLicense
import app.localization.verifyingText
import app.localization.visaLabel
import app.localization.identityCardLabel
import app.localization.notVerifiedLabel
import app.localization.passportLabel
import app.localization.unknownDocumentText
import app.localization.unknownStateText
import app.localization.verifiedText
import resources.AnimationIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.util.DateLanguageFormatter
import app.util.Identifiable
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class CvIdentityCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null in the layout editor preview. Every access is therefore null-safe, and bind has
     * no visible effect in preview.
     */
    private var binding: CvIdentityCardBinding? = null
    /**
     * Read at tap time rather than when the listener is set, so callers may assign it before or
     * after bind.
     */
    var onInfoClick: ((View) -> Unit)? = null

    init {
        // The preview inflates the raw layout without a binding, so it gets no shimmer and no
        // data.
        if (isInEditMode) {
            val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(LayoutIds.cvIdentityCard, this)
        } else {
            binding = CvIdentityCardBinding.inflate(LayoutInflater.from(context), this, true)
            showLoading()
        }
    }

    /**
     * Parses a yyyy-MM-dd string and re-emits it as day, abbreviated month and year in the given
     * language, with the dashes turned into spaces. It prefixes "expired at" or "expires on"
     * depending on isExpired. Any parse or format failure is logged and yields "N/A" with no
     * prefix.
     */
    private fun formatExpiryDate(dateStr: String, isExpired: Boolean, languageCodeHelper: Identifiable): String = try {
        val locale = Locale(DateLanguageFormatter.formatLocale(languageCodeHelper.getIdentifier()))
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val outputFormat = SimpleDateFormat("dd-MMM-yyyy", locale)

        val date = inputFormat.parse(dateStr)
        val formatted = outputFormat.format(date).replace("-", " ")

        if (isExpired) {
            "${LocaleHolder.expiredAt} $formatted"
        } else {
            "${LocaleHolder.expiresOn} $formatted"
        }
    } catch (e: Exception) {
        Timber.e(e)
        "N/A"
    }

    /**
     * A later bind with a non-null operatorImageUrl makes imageView2 visible again, so this must
     * be called after bind to stick.
     */
    fun hideInfoIcons() {
        binding?.imageView1?.setGone()
        binding?.imageView2?.setGone()
    }

    fun bind(identity: IdentityAuthenticationStatus, operatorImageUrl: String?, languageCodeHelper: Identifiable) {
        // A null name shows a masked placeholder, but an empty name is shown as empty text.
        identity.fullName?.let { binding?.descriptionText?.text = it } ?: run {
            binding?.descriptionText?.text = "****** ******"
        }

        // With a URL, the second info icon replaces the first. With null, both icons keep their
        // current visibility, although the status step below may still hide both.
        operatorImageUrl?.let {
            binding?.imageView6?.loadWidthImage(it)
            binding?.imageView2?.setVisible()
            binding?.imageView1?.setGone()
        }

        // Order matters here. Status binding runs after the icon setup so that statuses such as
        // NOT_VERIFIED can hide the icons, and the card is revealed only once everything is
        // filled.
        setClickListeners()
        bindDocumentType(identity)
        bindVerificationState(identity, languageCodeHelper)
        hideLoading()
    }

    /**
     * Used only by init; hideLoading is its exact inverse and runs only at the end of bind.
     */
    private fun showLoading() {
        binding?.cardPrimary?.setGone()
        binding?.shimmerLayout?.root?.setVisible()
    }

    private fun hideLoading() {
        binding?.shimmerLayout?.root?.setGone()
        binding?.cardPrimary?.setVisible()
    }

    private fun setClickListeners() {
        binding?.imageView1?.setOnClickListener { onInfoClick?.invoke(it) }
        binding?.imageView2?.setOnClickListener { onInfoClick?.invoke(it) }
    }

    private fun bindDocumentType(identity: IdentityAuthenticationStatus) {
        // Passports and visas reuse the generic icon. Null or unlisted types fall to the unknown
        // label with that same icon.
        when (identity.documentType) {
            DocumentType2.PASSPORT -> bindIcon(DrawableIds.documentGeneric, LocaleHolder.passportLabel())
            DocumentType2.ID_CARD -> bindIcon(DrawableIds.idCard, LocaleHolder.identityCardLabel())
            DocumentType2.DRIVING_LICENSE -> bindIcon(DrawableIds.drivingLicense, LocaleHolder.getIdentityDriverLicense())
            DocumentType2.VISA -> bindIcon(DrawableIds.documentGeneric, LocaleHolder.visaLabel)
            else -> bindIcon(DrawableIds.documentGeneric, LocaleHolder.unknownDocumentText())
        }
    }

    private fun bindIcon(iconRes: Int, label: String) {
        binding?.imageView5?.setImageResource(iconRes)
        binding?.subtitleText?.text = label
    }

    private fun bindVerificationState(identity: IdentityAuthenticationStatus, languageCodeHelper: Identifiable) {
        // Resets the animation and expiry line on every bind so a rebind does not keep the
        // previous status's extras. Only PENDING, REJECTED, APPROVED and EXPIRED show them again.
        binding?.loadingAnimation?.setGone()
        binding?.titleText?.setGone()

        when (identity.status) {
            VerificationStatus.NOT_VERIFIED -> {
                binding?.imageView1?.setGone()
                binding?.imageView2?.setGone()
                binding?.actionText?.apply {
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusDefault))
                    text = LocaleHolder.notVerifiedLabel()
                }
            }

            VerificationStatus.PENDING -> {
                binding?.actionText?.apply {
                    text = LocaleHolder.verifyingText
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusDefault))
                }
                playPendingAnimation()
            }

            VerificationStatus.APPROVED -> {
                binding?.actionText?.apply {
                    text = LocaleHolder.verifiedText()
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusApproved))
                }
                bindValidityInfo(identity, languageCodeHelper)
            }

            VerificationStatus.REJECTED -> {
                binding?.actionText?.apply {
                    text = LocaleHolder.authenticationRejectedText()
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusNegative))
                }
                playRejectedAnimation()
            }

            VerificationStatus.EXPIRED -> {
                binding?.actionText?.apply {
                    text = LocaleHolder.getIdentityAuthExpired()
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusNegative))
                }
                bindValidityInfo(identity, languageCodeHelper)
            }

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                showErrorState()
            }

            VerificationStatus.UNKNOWN -> {
                binding?.imageView1?.setGone()
                binding?.imageView2?.setGone()
                binding?.actionText?.apply {
                    setTextColor(ContextCompat.getColor(context, ColorIds.statusDefault))
                    text = LocaleHolder.unknownStateText()
                }
            }

            // USED and a null status change nothing else, so the status text, colour and icons
            // from any earlier bind remain.
            VerificationStatus.USED -> {}
            null -> {}
        }
    }

    /**
     * Same treatment as NOT_VERIFIED, except for the message text.
     */
    private fun showErrorState() {
        binding?.imageView1?.setGone()
        binding?.imageView2?.setGone()
        binding?.actionText?.setTextColor(ContextCompat.getColor(context, ColorIds.statusDefault))
        binding?.actionText?.text = LocaleHolder.destinationAddressRequiredError()
    }

    private fun bindValidityInfo(identity: IdentityAuthenticationStatus, languageCodeHelper: Identifiable) {
        val expiry = identity.expiry

        if (!expiry.isNullOrEmpty()) {
            binding?.titleText?.setVisible()
            binding?.titleText?.setVisible()
            val formattedDate = identity.expiry.orEmpty()
            // Only APPROVED counts as not expired. Since this is reached only from APPROVED and
            // EXPIRED, EXPIRED gets the "expired at" prefix.
            val isExpired = identity.status != VerificationStatus.APPROVED
            binding?.titleText?.text = formatExpiryDate(formattedDate, isExpired, languageCodeHelper)

            // One-time KYC: show remaining minutes below an hour, remaining hours below a day
            if (identity.isKycOneTime == true && (IdentityStatusFormatter.getExpiryRemainingMinutes(identity, languageCodeHelper) ?: 0) > 0) {
                // The formatted date already set above is replaced only for a positive remaining
                // time under a day. For example, 45 minutes shows the minutes text with 45, and 90
                // minutes shows the hour text from getExpiryRemainingHours. A value of 1440 or
                // more, zero or null keeps the date.
                if ((IdentityStatusFormatter.getExpiryRemainingMinutes(identity, languageCodeHelper) ?: 0) < 60) {
                    binding?.titleText?.text = LocaleHolder.getEkycExpiresInMinutes(IdentityStatusFormatter.getExpiryRemainingMinutes(identity, languageCodeHelper)?.toString().orEmpty())
                } else if ((IdentityStatusFormatter.getExpiryRemainingMinutes(identity, languageCodeHelper) ?: 0) in 60..1439) {
                    binding?.titleText?.text = LocaleHolder.getEkycExpiresInHour(IdentityStatusFormatter.getExpiryRemainingHours(identity, languageCodeHelper)?.toString().orEmpty())
                }
            }
        } else {
            // A missing or empty expiry still shows the line, with "expires on" and "N/A" even
            // when the status is EXPIRED.
            binding?.titleText?.setVisible()
            binding?.titleText?.text = "${LocaleHolder.expiresOn} N/A"
        }
    }

    /**
     * The view is made visible before the animation is loaded and started. The next bind hides it
     * again at the start of bindVerificationState.
     */
    private fun playRejectedAnimation() {
        binding?.loadingAnimation?.setVisible()
        binding?.loadingAnimation?.setAnimation(AnimationIds.rejected)
        binding?.loadingAnimation?.playAnimation()
    }

    /**
     * Same sequence as the rejected animation, with the pending asset; it is used only for
     * PENDING.
     */
    private fun playPendingAnimation() {
        binding?.loadingAnimation?.setVisible()
        binding?.loadingAnimation?.setAnimation(AnimationIds.pending)
        binding?.loadingAnimation?.playAnimation()
    }
}
