/*
 * Shows an identity-verification banner whose image, message and detail button follow the status
 * passed to showStatus. showStatus rebinds the detail button and restores the status icon captured
 * at inflation. It then hands off to one private method per status, and a null status or any
 * unlisted value gets the not-verified look. Messages come from localizationManager, so it should
 * be set before showStatus; otherwise the message text is set to null. In the layout editor no
 * binding exists and every call does nothing.
 */
package com.calvania.calralia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.KycStatus
import config.CountryOrderConfig
import databinding.EkycWarningViewBinding
import extensions.hide
import extensions.show
import localization.LocalizationManager

class EkycWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var onDetailClicked: (() -> Unit)? = null
    var localizationManager: LocalizationManager? = null
        set(value) {
            field = value
            // Also passes the manager into the binding so layout expressions can use it. In edit
            // mode binding is null and only the field keeps the value.
            binding?.localizationManager = value
        }
    private var binding: EkycWarningViewBinding? = null
    private var defaultStatusIcon: Drawable? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_kyc_warning,
                this
            )
        } else {
            binding = EkycWarningViewBinding.inflate(LayoutInflater.from(context), this, true)
            // Read right after inflation so it holds the layout's own icon; reading it later could
            // pick up the check icon set for an approved status.
            defaultStatusIcon = binding?.ivStatus?.drawable
        }
    }

    fun showStatus(status: IdentityAuthenticationStatus?) {
        // The listener looks up onDetailClicked when tapped, so a callback assigned after this
        // call still runs.
        bindDetailClick()
        binding?.ivStatus?.setImageDrawable(defaultStatusIcon)
        when (status?.status) {
            KycStatus.APPROVED -> showApproved()
            KycStatus.PENDING -> showPending()
            KycStatus.REJECTED -> showRejected()
            KycStatus.EXPIRED -> showExpired()
            else -> showNotVerified()
        }
    }

    private fun showExpired() {
        binding?.ivBanner?.setImageResource(R.drawable.bg_kyc_banner)
        binding?.btnDetail?.hide()
        binding?.tvMessage?.text = localizationManager?.translate("components.ekyc.warning.expired")
    }

    private fun showNotVerified() {
        binding?.ivBanner?.setImageResource(R.drawable.bg_kyc_banner)
        binding?.btnDetail?.show()
        binding?.tvMessage?.text =
            localizationManager?.translate("components.ekyc.warning.not-verified")
    }

    private fun showPending() {
        binding?.ivBanner?.setImageResource(R.drawable.bg_kyc_banner)
        binding?.btnDetail?.hide()
        binding?.tvMessage?.text = localizationManager?.translate("components.ekyc.warning.pending")
    }

    private fun showRejected() {
        binding?.ivBanner?.setImageResource(R.drawable.bg_kyc_banner)
        binding?.btnDetail?.hide()
        binding?.tvMessage?.text = localizationManager?.translate("components.ekyc.warning.rejected")
    }

    private fun showApproved() {
        // Only the approved state sets ivStatus. Other states restore the image from the layout.
        binding?.ivBanner?.setImageResource(R.color.success_toast)
        binding?.ivStatus?.setImageResource(R.drawable.ic_check_success)
        binding?.tvMessage?.text =
            localizationManager?.translate("components.ekyc.warning.approved")
        // With this config enabled an approved user gets no detail button; otherwise the button is
        // shown.
        if (CountryOrderConfig.instance.isEnabled()) {
            binding?.btnDetail?.hide()
        } else
            binding?.btnDetail?.show()

    }

    private fun bindDetailClick() {
        binding?.btnDetail?.setOnClickListener { onDetailClicked?.invoke() }
    }

    fun reset() {
    }
}
