/*
 * Shows one identity document as a card: the document type, its number, a coloured verification
 * status and, for approved or expired documents, an expiry line. The card starts in a loading
 * state with a shimmer; bindIdentity fills every part from an IdentityAuthenticationStatus and
 * then swaps the shimmer for the info tooltip. Status binding runs after the operator-image step,
 * so NOT_VERIFIED and UNKNOWN can hide the action icons that step revealed. All view access goes
 * through the nullable binding, so in the layout editor each binding call does nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calralia.app.databinding.CvIdentityCardBinding
import com.calralia.network.model.DocumentType
import fc.AnimationResources
import fc.ColorResources
import fc.ImageResources
import app.callback.setGone
import hc.loadImage
import app.callback.setVisible
import java.text.SimpleDateFormat
import java.util.Locale
import ke.KycStatus
import nd.IdentityAuthenticationStatus
import o9.KycStringKeys
import o9.drivingLicense
import o9.expiredOn
import o9.expiresInDays
import o9.expiresInFewMonths
import o9.expiresInMonths
import o9.expiresOn
import o9.idCard
import o9.otherDocument
import o9.passport
import o9.statusApproved
import o9.statusExpired
import o9.statusNotVerified
import o9.statusPending
import o9.statusRejected
import o9.statusUnknown
import o9.visa
import rd.ExpiryDaysCalculator
import timber.log.Timber
import app.res.LayoutIds
import ya.LanguageCodeHelper

class CvIdentityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null in the layout editor, where init inflates the layout without a binding.
     */
    private var binding: CvIdentityCardBinding? = null

    /**
     * Both the edit and delete icons call this handler with the tapped view, so the caller must
     * tell them apart by that view. It is read when a tap happens, so it can be set before or
     * after bindIdentity.
     */
    var onInfoClick: ((View) -> Unit)? = null

    init {
        if (isInEditMode) {
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater).inflate(
                LayoutIds.cv_identity_card,
                this
            )
        } else {
            // Attaches the inflated layout to this view, then starts in the loading state until
            // bindIdentity calls hideLoading.
            binding = CvIdentityCardBinding.inflate(LayoutInflater.from(context), this, true)

            showLoading()
        }
    }

    private fun showLoading() {
        binding?.cvInfoTooltip?.setGone()
        binding?.includedShimmer?.root?.setVisible()
    }

    private fun hideLoading() {
        binding?.includedShimmer?.root?.setGone()
        binding?.cvInfoTooltip?.setVisible()
    }

    private fun showRejectedAnimation() {
        binding?.lottieViewAtom?.setVisible()
        binding?.lottieViewAtom?.setAnimation(AnimationResources.rejected_animation)
        binding?.lottieViewAtom?.u()
    }

    private fun showPendingAnimation() {
        binding?.lottieViewAtom?.setVisible()
        binding?.lottieViewAtom?.setAnimation(AnimationResources.pending_animation)
        binding?.lottieViewAtom?.u()
    }

    /**
     * Hides the same two icons that NOT_VERIFIED and UNKNOWN hide during binding.
     */
    fun hideActionIcons() {
        binding?.icEdit?.setGone()
        binding?.icDelete?.setGone()
    }

    private fun bindClickListeners() {
        binding?.icEdit?.setOnClickListener { onInfoClick?.invoke(it) }
        binding?.icDelete?.setOnClickListener { onInfoClick?.invoke(it) }
    }

    /**
     * Driving licence and ID card have their own icons. Passport, visa, unsupported, unknown and
     * missing types share the generic document icon and differ only in their label.
     */
    private fun bindDocumentType(identityAuthenticationStatus: IdentityAuthenticationStatus) {
        when (identityAuthenticationStatus.documentType()) {
            DocumentType.DRIVING_LICENSE -> {
                binding?.ivDocumentIcon?.setImageResource(ImageResources.ic_driving_license)
                binding?.tvIdentityType?.text =
                    KycStringKeys.drivingLicense()
            }

            DocumentType.ID_CARD -> {
                binding?.ivDocumentIcon?.setImageResource(ImageResources.ic_id_card)
                binding?.tvIdentityType?.text =
                    KycStringKeys.idCard()
            }

            DocumentType.PASSPORT -> {
                binding?.ivDocumentIcon?.setImageResource(ImageResources.ic_document)
                binding?.tvIdentityType?.text =
                    KycStringKeys.passport()
            }

            DocumentType.VISA -> {
                binding?.ivDocumentIcon?.setImageResource(ImageResources.ic_document)
                binding?.tvIdentityType?.text =
                    KycStringKeys.visa()
            }

            DocumentType.UNSUPPORTED, DocumentType.UNKNOWN, null -> {
                binding?.ivDocumentIcon?.setImageResource(ImageResources.ic_document)
                binding?.tvIdentityType?.text =
                    KycStringKeys.otherDocument()
            }
        }
    }

    /**
     * Parses the date as year-month-day and reformats it as day, abbreviated month name and year,
     * separated by spaces, in the helper's language locale. For example, the input pattern
     * yyyy-MM-dd gives the output pattern dd MMM yyyy. A parse failure is logged and gives the
     * text N/A without any prefix.
     */
    private fun formatExpiryDate(date: String, isExpired: Boolean, languageCodeHelper: LanguageCodeHelper): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale(languageCodeHelper.languageCode()))
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale(languageCodeHelper.languageCode()))
            val parsedDate = inputFormat.parse(date)
            val formattedDate = outputFormat.format(parsedDate).replace("-", " ")
            if (isExpired) {
                "${KycStringKeys.expiredOn()} $formattedDate"
            } else {
                "${KycStringKeys.expiresOn()} $formattedDate"
            }
        } catch (e: Exception) {
            Timber.e(e)
            "N/A"
        }
    }

    private fun bindStatusDetail(
        status: IdentityAuthenticationStatus,
        languageCodeHelper: LanguageCodeHelper,
    ) {
        // A null or empty expiry date gets an N/A text. The view stays hidden, because
        // bindAuthenticationStatus has just set it gone.
        if (status.expiryDate().isNullOrEmpty()) {
            binding?.tvExpiryDate?.text = "${KycStringKeys.expiresOn()} N/A"
            return
        }
        binding?.tvExpiryDate?.setVisible()
        binding?.tvExpiryDate?.setVisible()
        binding?.tvExpiryDate?.text = status.expiryDate()

        // The countdown is shown only when the flag is true, so both null and false go to the
        // formatted date instead.
        if (status.showExpiryCountdown() == true) {
            val daysLeft =
                ExpiryDaysCalculator.remainingDays(status, languageCodeHelper) ?: 0
            // If the day count is zero, negative or null, it is treated as 0, and the date is
            // shown with an expiry prefix in the else branch.
            if (daysLeft > 0) {
                val daysRemaining =
                    ExpiryDaysCalculator.remainingDays(status, languageCodeHelper)
                        ?: 0
                // Under 60 days the remaining time is shown in days, otherwise in months
                if (daysRemaining < 60) {
                    binding?.tvExpiryDate?.text = KycStringKeys.expiresInDays(
                        ExpiryDaysCalculator.remainingDays(
                            status,
                            languageCodeHelper
                        )?.toString() ?: ""
                    )
                } else if (daysRemaining in 60..120) {
                    binding?.tvExpiryDate?.text = KycStringKeys.expiresInFewMonths(
                        ExpiryDaysCalculator.remainingMonths(
                            status,
                            languageCodeHelper
                        )?.toString() ?: ""
                    )
                } else {
                    binding?.tvExpiryDate?.text = KycStringKeys.expiresInMonths(
                        ExpiryDaysCalculator.remainingMonths(
                            status,
                            languageCodeHelper
                        )?.toString() ?: ""
                    )
                }
            } else {
                val expiryDate = status.expiryDate() ?: ""
                // Any status other than APPROVED is labelled as already expired. Only APPROVED and
                // EXPIRED reach this point, so EXPIRED gets the expired-on wording.
                val isExpired = status.kycStatus() != KycStatus.APPROVED
                binding?.tvExpiryDate?.text = formatExpiryDate(expiryDate, isExpired, languageCodeHelper)
            }
        } else {
            val expiryDate = status.expiryDate() ?: ""
            val isExpired = status.kycStatus() != KycStatus.APPROVED
            binding?.tvExpiryDate?.text = formatExpiryDate(expiryDate, isExpired, languageCodeHelper)
        }
    }

    private fun bindAuthenticationStatus(
        identityAuthenticationStatus: IdentityAuthenticationStatus,
        languageCodeHelper: LanguageCodeHelper,
    ) {
        // Resets the animation and expiry views on every bind, so a rebind does not leave views
        // from an earlier status. Only APPROVED and EXPIRED can show the expiry line again, and
        // only PENDING and REJECTED can show the animation again.
        binding?.lottieViewAtom?.setGone()
        binding?.tvExpiryDate?.setGone()

        when (identityAuthenticationStatus.kycStatus()) {
            KycStatus.APPROVED -> {
                binding?.tvStatusValue?.text = KycStringKeys.statusApproved()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_positive)
                )
                bindStatusDetail(identityAuthenticationStatus, languageCodeHelper)
            }

            KycStatus.PENDING -> {
                binding?.tvStatusValue?.text = KycStringKeys.statusPending()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_neutral)
                )
                showPendingAnimation()
            }

            KycStatus.REJECTED -> {
                binding?.tvStatusValue?.text = KycStringKeys.statusRejected()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_negative)
                )
                showRejectedAnimation()
            }

            KycStatus.EXPIRED -> {
                binding?.tvStatusValue?.text = KycStringKeys.statusExpired()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_negative)
                )
                bindStatusDetail(identityAuthenticationStatus, languageCodeHelper)
            }

            // USED and a null status leave the status text and colour as they were from any
            // earlier bind.
            KycStatus.USED -> {
            }

            KycStatus.NOT_VERIFIED -> {
                binding?.icEdit?.setGone()
                binding?.icDelete?.setGone()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_neutral)
                )
                binding?.tvStatusValue?.text = KycStringKeys.statusNotVerified()
            }

            KycStatus.UNKNOWN -> {
                binding?.icEdit?.setGone()
                binding?.icDelete?.setGone()
                binding?.tvStatusValue?.setTextColor(
                    ContextCompat.getColor(context, ColorResources.status_neutral)
                )
                binding?.tvStatusValue?.text = KycStringKeys.statusUnknown()
            }

            null -> {}
        }
    }

    /**
     * The steps run in order: number, operator image, click listeners, document type, status, and
     * finally hideLoading. Because status runs after the operator-image step, it can hide the
     * delete icon again.
     */
    fun bindIdentity(
        identityAuthenticationStatus: IdentityAuthenticationStatus,
        operatorImageUrl: String?,
        languageCodeHelper: LanguageCodeHelper,
    ) {
        if (identityAuthenticationStatus.identityNumber() != null) {
            binding?.tvIdentityNumber?.text = identityAuthenticationStatus.identityNumber()
        } else {
            // A null identity number shows this fixed placeholder, but an empty string is shown as
            // it is.
            binding?.tvIdentityNumber?.text = "****** ******"
        }
        // With an operator image, the card shows delete and hides edit. Without one, both icons
        // keep whatever visibility they already had.
        if (operatorImageUrl != null) {
            binding?.ivProfile?.loadImage(operatorImageUrl)
            binding?.icDelete?.setVisible()
            binding?.icEdit?.setGone()
        }
        bindClickListeners()
        bindDocumentType(identityAuthenticationStatus)
        bindAuthenticationStatus(identityAuthenticationStatus, languageCodeHelper)
        hideLoading()
    }
}
