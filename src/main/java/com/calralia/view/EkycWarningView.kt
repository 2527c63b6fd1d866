/*
 * Shows an identity-verification warning row whose icon, text and verify button follow a
 * VerificationStatus. bindStatus drives it: it attaches the button listener, restores the default
 * texts and verify icon, then runs the one show function chosen by the status. Button taps reach
 * the caller through onDetailClicked. That property is read at tap time, so it may be set before
 * or after binding. binding stays null in edit mode, so every binding call is skipped there.
 */
package com.calralia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.ekycApprovedWarning
import app.localization.ekycExpiredWarning
import app.localization.ekycNotVerifiedWarning
import app.localization.ekycPendingWarning
import app.localization.ekycRejectedWarning
import app.localization.ekycWarningButtonTitle
import app.localization.getEkycDestinationAddressContent
import app.resources.ColorIds
import app.resources.DrawableIds
import com.calralia.app.databinding.CvKycWarningBinding
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus

class EkycWarningView: LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    /**
     * The other two constructors chain to this one, which does all of the inflation.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.cvKycWarning, this)
        } else {
            binding = CvKycWarningBinding.inflate(LayoutInflater.from(context), this, true)
            // Gives the view the not-verified text before any bindStatus call.
            binding?.kycWarningText?.text = LocaleHolder.ekycNotVerifiedWarning
            // Captures the layout's original verify icon so that bindDefaultText can put it back
            // after showApproved replaces it.
            defaultVerifyIcon = binding?.kycWarningVerifyIcon?.drawable
        }
    }

    /**
     * Property initialisers run right after the super call and before the constructor body, so
     * this null does not overwrite the binding set in the constructor.
     */
    private var binding: CvKycWarningBinding? = null
    private var defaultVerifyIcon: Drawable? = null

    /**
     * When this is null at tap time, the tap does nothing.
     */
    var onDetailClicked: (() -> Unit)? = null

    private fun bindClickListener() {
        // setOnClickListener replaces any earlier listener, so repeated bindStatus calls do not
        // stack listeners.
        binding?.kycWarningVerifyButton?.setOnClickListener {
            invokeDetailCallback()
        }
    }

    private fun invokeDetailCallback() {
        onDetailClicked?.invoke()
    }

    /**
     * Resets the text, button title and verify icon. The warning icon and button visibility are
     * left to each show function.
     */
    private fun bindDefaultText() {
        binding?.kycWarningText?.text = LocaleHolder.ekycNotVerifiedWarning
        binding?.kycWarningVerifyButton?.text = LocaleHolder.ekycWarningButtonTitle()
        binding?.kycWarningVerifyIcon?.setImageDrawable(defaultVerifyIcon)
    }

    private fun showAddressMissing() {
        binding?.kycWarningIcon?.setImageResource(DrawableIds.icWarning)
        binding?.kycWarningVerifyButton?.setGone()
        binding?.kycWarningText?.text = LocaleHolder.getEkycDestinationAddressContent()
    }

    private fun showExpired() {
        binding?.kycWarningIcon?.setImageResource(DrawableIds.icWarning)
        binding?.kycWarningVerifyButton?.setVisible()
        binding?.kycWarningText?.text = LocaleHolder.ekycExpiredWarning()
    }

    private fun showNotVerified() {
        binding?.kycWarningIcon?.setImageResource(DrawableIds.icWarning)
        binding?.kycWarningVerifyButton?.setGone()
        binding?.kycWarningText?.text = LocaleHolder.ekycNotVerifiedWarning
    }

    private fun showPending() {
        binding?.kycWarningIcon?.setImageResource(DrawableIds.icWarning)
        binding?.kycWarningVerifyButton?.setVisible()
        binding?.kycWarningText?.text = LocaleHolder.ekycPendingWarning
    }

    private fun showRejected() {
        binding?.kycWarningIcon?.setImageResource(DrawableIds.icWarning)
        binding?.kycWarningVerifyButton?.setVisible()
        binding?.kycWarningText?.text = LocaleHolder.ekycRejectedWarning
    }

    private fun showApproved() {
        // Only this state sets secondaryIcon. Other states get the layout's icon back.
        binding?.kycWarningIcon?.setImageResource(ColorIds.colorExtra10)
        binding?.kycWarningVerifyIcon?.setImageResource(DrawableIds.icApproved)
        binding?.kycWarningText?.text = LocaleHolder.ekycApprovedWarning()
        binding?.kycWarningVerifyButton?.setVisible()
    }

    /**
     * Safe to call repeatedly. Each call reattaches the listener and restores default texts and
     * icon before the state-specific view. The button is hidden for the not-verified and
     * address-missing states and shown for all others.
     */
    fun bindStatus(identityAuthenticationStatus: IdentityAuthenticationStatus?) {
        bindClickListener()
        bindDefaultText()
        // Some statuses share a view: USED, UNKNOWN and a null status or object all show the
        // not-verified text with the button hidden. For example, bindStatus(null) gives the same
        // result as NOT_VERIFIED.
        when(identityAuthenticationStatus?.status) {
            VerificationStatus.APPROVED -> showApproved()
            VerificationStatus.NOT_VERIFIED -> showNotVerified()
            VerificationStatus.PENDING -> showPending()
            VerificationStatus.REJECTED -> showRejected()
            VerificationStatus.EXPIRED -> showExpired()
            VerificationStatus.USED -> showNotVerified()
            VerificationStatus.DESTINATION_ADDRESS_MISSING -> showAddressMissing()
            VerificationStatus.UNKNOWN -> showNotVerified()
            null -> showNotVerified()
        }
    }
}
