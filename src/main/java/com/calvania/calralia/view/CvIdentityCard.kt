/*
 * Renders an identity verification card from an IdentityAuthenticationStatus: the holder name, an
 * operator icon, the document type, a KYC status with its color and animation, and an expiry line.
 * Until bindStatus runs, an included placeholder is shown and the card root is hidden; bindStatus
 * fills every part and then swaps the two. Tapping either info icon passes the tapped view to
 * onInfoClick. All visible text comes from LocalizationManager keys. The expiry shows either a
 * reformatted date or, for one-time KYC, the minutes or hours remaining.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.DocumentType
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.KycStatus
import com.calvania.calralia.util.utils.OtherUtils
import java.text.SimpleDateFormat
import java.util.Locale
import qg.LocalizationManager
import rg.IdentityCardBinding
import vg.ImageUtils
import vg.ViewVisibilityUtils

class CvIdentityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null in layout editor preview. Every access uses ?., so in preview all bind calls do
     * nothing.
     */
    private var binding: IdentityCardBinding? = null
    /**
     * One callback serves both info icons; when it is null, taps are ignored.
     */
    var onInfoClick: ((View) -> Unit)? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.cv_identity_card, this)
        } else {
            binding = IdentityCardBinding.inflate(LayoutInflater.from(context), this, true)
            setInitialVisibility()
        }
    }

    /**
     * Call order matters. bindOperatorIcon may show the bottom icon and hide the top one, and
     * bindKycStatus then hides both for NOT_VERIFIED or UNKNOWN, so the status overrides the icon
     * choice. The placeholder is swapped for the card only at the end.
     */
    fun bindStatus(identityAuthenticationStatus: IdentityAuthenticationStatus, localizationManager: LocalizationManager, operatorIconUrl: String?,) {
        bindName(identityAuthenticationStatus)
        bindOperatorIcon(operatorIconUrl)
        bindClickListeners(identityAuthenticationStatus)
        // update the document type text
        bindDocumentType(identityAuthenticationStatus, localizationManager)
        // update the kyc status text
        bindKycStatus(identityAuthenticationStatus, localizationManager)
        updateCardVisibility()
    }

    /**
     * A null fullName shows a fixed masked placeholder; an empty string is shown as it is.
     */
    private fun bindName(kycStatus: IdentityAuthenticationStatus) {
        kycStatus.fullName?.let {
            binding?.tvName?.text = it
        } ?: run {
            binding?.tvName?.text = "****** ******"
        }
    }

    /**
     * With a URL, the image loads and the info button moves from the top slot to the bottom slot.
     * With null, nothing changes, so both icons keep the visibility they had from the layout or an
     * earlier bind.
     */
    private fun bindOperatorIcon(operatorIconUrl: String?) {
        operatorIconUrl?.let {
            binding?.ivOperatorIcon?.let { ivOperatorIcon ->
                ImageUtils.loadImage(ivOperatorIcon, it)
            }
            binding?.icInfoIconBottom?.let { ViewVisibilityUtils.show(it) }
            binding?.icInfoIcon?.let { ViewVisibilityUtils.hide(it) }
        }
    }

    private fun bindClickListeners(kycStatus: IdentityAuthenticationStatus) {
        binding?.icInfoIcon?.setOnClickListener { onIconClick(it) }
        binding?.icInfoIconBottom?.setOnClickListener { onBottomIconClick(it) }
    }

    private fun updateCardVisibility() {
        binding?.includedBinding?.root?.let { ViewVisibilityUtils.hide(it) }
        binding?.cardRoot?.let { ViewVisibilityUtils.show(it) }
    }

    /**
     * VISA and any unlisted value reuse the passport image; unlisted values also get the
     * unknown-document label.
     */
    private fun bindDocumentType(kycStatus: IdentityAuthenticationStatus, localizationManager: LocalizationManager) {
        when (kycStatus.documentType) {
            DocumentType.PASSPORT -> {
                binding?.ivDocument?.setImageResource(R.drawable.ic_passport)
                binding?.tvDocumentType?.text =
                    localizationManager.translate("scenes.identity.authentication.passport")
            }

            DocumentType.VISA -> {
                binding?.ivDocument?.setImageResource(R.drawable.ic_passport)
                binding?.tvDocumentType?.text =
                    localizationManager.translate("scenes.identity.authentication.visa")
            }

            DocumentType.DRIVING_LICENSE -> {
                binding?.ivDocument?.setImageResource(R.drawable.ic_driver_license)
                binding?.tvDocumentType?.text =
                    localizationManager.translate("scenes.identity.authentication.driver-license")
            }

            DocumentType.ID_CARD -> {
                binding?.ivDocument?.setImageResource(R.drawable.ic_identity_card)
                binding?.tvDocumentType?.text =
                    localizationManager.translate("scenes.identity.authentication.identity-card")
            }

            else -> {
                binding?.ivDocument?.setImageResource(R.drawable.ic_passport)
                binding?.tvDocumentType?.text = localizationManager.translate("scenes.identity.authentication.unknown-document")
            }
        }
    }

    /**
     * The animation and expiry views are hidden first, so rebinding with a new status does not
     * leave views from the old one showing. Only APPROVED and EXPIRED bring the expiry back, and
     * only PENDING and REJECTED show the animation.
     */
    private fun bindKycStatus(kycStatus: IdentityAuthenticationStatus, localizationManager: LocalizationManager) {
        binding?.animationView?.let { ViewVisibilityUtils.hide(it) }
        binding?.tvExpiry?.let { ViewVisibilityUtils.hide(it) }

        when (kycStatus.status) {

            KycStatus.APPROVED -> {
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.verified")
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.lima))
                bindExpiry(kycStatus, localizationManager)
            }

            KycStatus.EXPIRED -> {
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.expired")
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.red_ribbon))
                bindExpiry(kycStatus, localizationManager)
            }

            KycStatus.NOT_VERIFIED -> {
                binding?.icInfoIcon?.let { ViewVisibilityUtils.hide(it) }
                binding?.icInfoIconBottom?.let { ViewVisibilityUtils.hide(it) }
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.not-verified")
            }

            // PENDING plays the same animation resource as showVerifiedAnimation; there is no
            // separate pending animation.
            KycStatus.PENDING -> {
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.verifiying")
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.white))
                showVerifiedAnimation()
            }


            KycStatus.REJECTED -> {
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.rejected")
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.red_ribbon))
                showRejectedAnimation()
            }

            KycStatus.UNKNOWN -> {
                binding?.icInfoIcon?.let { ViewVisibilityUtils.hide(it) }
                binding?.icInfoIconBottom?.let { ViewVisibilityUtils.hide(it) }
                binding?.tvKycStatus?.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding?.tvKycStatus?.text = localizationManager.translate("scenes.identity.authentication.unknown-state")
            }

            else -> {}
        }
    }

    /**
     * Handles three cases. A null or empty expiry shows the expires-on label followed by N/A. A
     * one-time KYC with positive remaining minutes shows a relative duration. Otherwise the expiry
     * string is reformatted as a date.
     */
    private fun bindExpiry(kycStatus: IdentityAuthenticationStatus, localizationManager: LocalizationManager) {
        if (!kycStatus.expiry.isNullOrEmpty()) {
            binding?.tvExpiry?.let { ViewVisibilityUtils.show(it) }
            binding?.tvExpiry?.let { ViewVisibilityUtils.show(it) }
            binding?.tvExpiry?.text = kycStatus.expiry
            // Examples: 45 remaining minutes picks expires-in-minutes with 45. 90 minutes picks
            // expires-in-hour, and 200 picks expires-in-hours; both fill the placeholder from
            // expiryRemainingHours, not from the minutes. Zero or null minutes fall through to
            // date formatting.
            if (kycStatus.isKycOneTime == true && (kycStatus.expiryRemainingMinutes ?: 0) > 0) {
                if ((kycStatus.expiryRemainingMinutes ?: 0) < 60) {
                    binding?.tvExpiry?.text = localizationManager.translate("scenes.ekyc.detail.expires-in-minutes")
                        .replace("{eKycDuration}", kycStatus.expiryRemainingMinutes.toString())
                } else if ((kycStatus.expiryRemainingMinutes ?: 0) in 60..120) {
                    binding?.tvExpiry?.text = localizationManager.translate("scenes.ekyc.detail.expires-in-hour")
                        .replace("{eKycDuration}", kycStatus.expiryRemainingHours.toString())
                } else {
                    binding?.tvExpiry?.text = localizationManager.translate("scenes.ekyc.detail.expires-in-hours")
                        .replace("{eKycDuration}", kycStatus.expiryRemainingHours.toString())
                }
            } else {
                // APPROVED passes false, so the label reads expires-on. EXPIRED passes true, which
                // picks expired-at.
                binding?.tvExpiry?.text = formatExpiry(
                    kycStatus.expiry ?: "",
                    kycStatus.status != KycStatus.APPROVED,
                    localizationManager
                )
            }
        } else {
            binding?.tvExpiry?.let { ViewVisibilityUtils.show(it) }
            binding?.tvExpiry?.text = "${localizationManager.translate("global.expires-on")} N/A"
        }
    }

    private fun onIconClick(view: View) {
        onInfoClick?.invoke(view)
    }

    private fun onBottomIconClick(view: View) {
        onInfoClick?.invoke(view)
    }


    /**
     * Parses a yyyy-MM-dd string and prints it as dd-MMM-yyyy, replacing the dashes with spaces.
     * Month abbreviations come from the app language's locale, so the month appears as a word such
     * as Apr, not a number. A parse failure returns a bare N/A with no expires label.
     */
    private fun formatExpiry(
        date: String,
        isExpired: Boolean,
        localizationManager: LocalizationManager
    ): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale(OtherUtils.getLanguageCode()))
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale(OtherUtils.getLanguageCode()))
            // The dash replacement runs after formatting, so it also changes any dash inside a
            // localized month abbreviation.
            val formattedDate = outputFormat.format(inputFormat.parse(date)!!)
                .replace("-", " ")

            if (isExpired) {
                localizationManager.translate("global.expired-at") + " $formattedDate"
            } else {
                localizationManager.translate("global.expires-on") + " $formattedDate"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "N/A"
        }
    }

    /**
     * Keeps the card hidden behind the placeholder until updateCardVisibility reverses this at the
     * end of bindStatus.
     */
    private fun setInitialVisibility() {
        binding?.cardRoot?.let { ViewVisibilityUtils.hide(it) }
        binding?.includedBinding?.root?.let { ViewVisibilityUtils.show(it) }
    }

    /**
     * The view is made visible before the rejected resource is set and r is called on it.
     */
    private fun showRejectedAnimation() {
        binding?.animationView?.let { ViewVisibilityUtils.show(it) }
        binding?.animationView?.setAnimation(R.raw.anim_ekyc_rejected)
        binding?.animationView?.r()
    }

    private fun showVerifiedAnimation() {
        binding?.animationView?.let { ViewVisibilityUtils.show(it) }
        binding?.animationView?.setAnimation(R.raw.anim_ekyc_verified)
        binding?.animationView?.r()
    }

    /**
     * Callers can use this to force both icons off. It lasts only until the next bindStatus with a
     * non-null operator URL, because bindOperatorIcon shows the bottom icon again.
     */
    fun hideIcons() {
        binding?.icInfoIcon?.let { ViewVisibilityUtils.hide(it) }
        binding?.icInfoIconBottom?.let { ViewVisibilityUtils.hide(it) }
    }

}
