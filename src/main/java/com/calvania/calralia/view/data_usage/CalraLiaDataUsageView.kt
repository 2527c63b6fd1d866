/*
 * Shows one SIM's data usage as a semicircular gauge with remaining, used and total figures, or as
 * instructions to check usage by SMS, by dialing a number or through a support chat, plus a prompt
 * about low-data notifications. Construction shows placeholder content and hides the usage
 * container. bindSimItem then stores the SIM and localization manager in fields that every private
 * helper reads, sets the notification prompt, picks a branch from the operator's usage type, and
 * reveals the usage container only when usage data exists. The gauge takes the operator's gradient
 * colors only when both are present.
 */
package com.calvania.calralia.view.data_usage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.freshchat.consumer.sdk.Freshchat
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.SimItem
import qg.LocalizationManager
import rg.CvCalraLiaDataUsageBinding
import vg.gone
import vg.show

class CalraLiaDataUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null in the layout editor preview, which is why every access goes through ?. and does
     * nothing there.
     */
    private var binding: CvCalraLiaDataUsageBinding? = null
    /**
     * Set only by bindSimItem; the helpers read this field rather than taking the SIM as a
     * parameter.
     */
    private var simItem: SimItem? = null
    private var localizationManager: LocalizationManager? = null

    init {
        // The layout editor preview inflates the raw layout without a binding.
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_calralia_data_usage,
                this
            )
        } else {
            binding = CvCalraLiaDataUsageBinding.inflate(LayoutInflater.from(context), this, true)
            // Placeholder content stays visible until bindSimItem finds usage data.
            hideUsageContent()
        }
    }

    fun bindSimItem(
        simItem: SimItem?,
        localizationManager: LocalizationManager
    ) {
        // Both fields must be assigned before any helper below runs, because the helpers read
        // them.
        this.simItem = simItem
        this.localizationManager = localizationManager
        binding?.setLocalizationManager(localizationManager)
        simItem?.let {
            setupNotificationState(it)
        }
        val eSimType = simItem?.operator?.phones?.usageType
        // A null anywhere in the chain is handled like "api". Any other string matches no branch
        // and leaves the groups as they were.
        when (eSimType) {
            "api" -> updateUsageStatus()
            "sms" -> showSmsText()
            "dial" -> showDialText()
            "customer_support" -> setupContactSupport()
            null -> updateUsageStatus()
        }

        // Nothing calls hideUsageContent again, so rebinding with a SIM that has no usage keeps
        // whatever is currently shown.
        if (simItem?.usage != null) {
            showUsageContent()
        }

    }

    private fun showUsageContent() {
        binding?.apply {
            contentBinding.root.gone()
            usageContainer.show()
        }
    }

    private fun updateUsageStatus() {
        binding?.apply {
            supportGroup.gone()
            usageGroup.show()
            // The groups are switched before this return, so a SIM with no usage or status still
            // shows the usage group, just without text. A status string not listed below also sets
            // nothing.
            val status = simItem?.usage?.status ?: return
            when (status) {
                "NOT_ACTIVE", "ACTIVE" -> {
                    // Durumlara göre metni ayarla
                    if (simItem?.usage?.isUnlimited == true) {
                        usageDetailsGroup.gone()
                        usageLabel.gone()
                        detailsDivider.gone()
                        infinityIcon.show()
                        val containerId = usageContainer.id
                        (lnProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                            v = containerId
                            u = ConstraintLayout.LayoutParams.UNSET
                        }.also {
                            lnProgress.layoutParams = it
                        }
                        statusText.text = localizationManager?.getString("global.unlimited")
                        // An unlimited plan is drawn as a full gauge.
                        updateProgress(100, simItem?.operator)
                    } else {
                        infinityIcon.gone()
                        totalText.text = simItem?.usage?.humanReadableTotal
                        usedText.text = simItem?.usage?.humanReadableUsed
                        remainingText.text = simItem?.usage?.humanReadableRemaining
                        statusText.text =
                            localizationManager?.getString("components.data.usage.remaining-data")
                        // For example, remaining 300 and total 1200 give 300f / 1200 * 100 = 25.
                        // The float conversion keeps integer division from flooring the result to
                        // 0. A total of zero or below draws an empty gauge instead of dividing by
                        // it. If either value is null, the gauge is not updated.
                        simItem?.usage?.remaining?.toInt()
                            ?.let { remaining ->
                                simItem?.usage?.total?.toInt()?.let { total ->
                                    if (total > 0) {
                                        val progress = (remaining.toFloat() / total * 100).toInt()
                                        updateProgress(progress, simItem?.operator)
                                    } else {
                                        updateProgress(0, simItem?.operator)
                                    }
                                }
                            }
                    }

                }
                "FINISHED" -> {
                    statusText.text = localizationManager?.getString("global.finished")
                    remainingText.text = simItem?.usage?.humanReadableRemaining
                    usageDetailsGroup.gone()
                    usageLabel.show()
                    infinityIcon.gone()
                    updateProgress(0, simItem?.operator)
                }

                "EXPIRED" -> {
                    statusText.text = localizationManager?.getString("global.expired")
                    remainingText.text = simItem?.usage?.humanReadableRemaining
                    usageDetailsGroup.gone()
                    usageLabel.show()
                    infinityIcon.gone()
                    updateProgress(0, simItem?.operator)
                }

                "UNKNOWN" -> {
                    if (simItem?.usage?.isUnlimited == true) {
                        usageDetailsGroup.gone()
                        usageLabel.gone()
                        detailsDivider.gone()
                        infinityIcon.show()
                        val containerId = usageContainer.id
                        (lnProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                            v = containerId
                            u = ConstraintLayout.LayoutParams.UNSET
                        }.also {
                            lnProgress.layoutParams = it
                        }
                        statusText.text = localizationManager?.getString("global.unlimited")
                        updateProgress(100, simItem?.operator)
                    }
                }
            }
        }

    }

    /**
     * Support mode adds a button that opens the chat conversations. The number placeholder becomes
     * empty when the operator has no usage number.
     */
    private fun setupContactSupport() {
        binding?.apply {
            usageGroup.gone()
            supportGroup.show()
            ctaButton.show()
            val message = localizationManager
                ?.getFormattedString(
                    "components.data.usage.contact-us-text",
                    Pair("{number}", simItem?.operator?.phones?.usageNumber.orEmpty())
                )
            messageText.text = message
            ctaButton.setOnClickListener {
                context?.let { Freshchat.showConversations(it) }
            }
        }
    }

    /**
     * Same message layout as support mode, but without the button.
     */
    private fun showDialText() {
        binding?.apply {
            usageGroup.gone()
            supportGroup.show()
            ctaButton.gone()
            val message = localizationManager
                ?.getFormattedString(
                    "components.data.usage.dial-text",
                    Pair("{number}", simItem?.operator?.phones?.usageNumber.orEmpty())
                )
            messageText.text = message
        }
    }

    /**
     * Supported with notifications on hides the prompt. Supported with notifications off shows the
     * prompt and the allow button. Unsupported hides the button and sets the text without touching
     * the layout's visibility. A null flag hides the prompt.
     */
    private fun setupNotificationState(simItem: SimItem) {
        simItem.hasNotificationSupport?.let { hasNotificationSupport ->
            if (hasNotificationSupport) {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    binding?.notificationLayout?.visibility = View.GONE
                } else {
                    setNotificationAllowButtonVisibility(true)
                    binding?.notificationLayout?.visibility = View.VISIBLE
                    binding?.notificationText?.text =
                        localizationManager?.getString("components.data.usage.low-data-notification-not-allowed")
                }
            } else {
                setNotificationAllowButtonVisibility(false)
                binding?.notificationText?.text =
                    localizationManager?.getString("components.data.usage.low-data-notification-not-supported")
            }
        } ?: run {
            binding?.notificationLayout?.visibility = View.GONE
        }

        // The listener is attached in every case, even when the button is hidden.
        binding?.notificationAllowButton?.setOnClickListener {
            openNotificationSettings()
        }
    }

    /**
     * The intent carries both the app_package/app_uid extras and Settings.EXTRA_APP_PACKAGE.
     * FLAG_ACTIVITY_NEW_TASK is needed because the view's context may not be an Activity.
     */
    private fun openNotificationSettings() {
        Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(this)
        }
    }
    /**
     * Public, so callers can also toggle the button outside bindSimItem.
     */
    fun setNotificationAllowButtonVisibility(visible: Boolean) {
        if (visible) {
            binding?.notificationAllowButton?.show()
        } else {
            binding?.notificationAllowButton?.gone()
        }
    }


    /**
     * Both the {message} and {number} placeholders are filled in, each becoming empty when
     * missing.
     */
    private fun showSmsText() {
        binding?.apply {
            supportGroup.show()
            usageGroup.gone()
            ctaButton.gone()
            val message = localizationManager
                ?.getFormattedString(
                    "components.data.usage.sms-text",
                    Pair("{message}", simItem?.operator?.phones?.usageMessage.orEmpty()),
                    Pair("{number}", simItem?.operator?.phones?.usageNumber.orEmpty())
                )
            messageText.text = message
        }
    }

    private fun updateProgress(progress: Int, operatorStyle: Operator?) {
        // The gradient is applied only when the operator supplies both colors. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        val gradientColors = arrayOf(operatorStyle?.gradientStart, operatorStyle?.gradientEnd)
        if (gradientColors.all { it != null }) {
            val gradientColor: List<String?> = gradientColors.toList()

            val startColor = Color.parseColor(gradientColor[0])
            val endColor = Color.parseColor(gradientColor[1])

            binding?.semiProgress?.setGradientColors(
                startColor,
                endColor,
                progress
            )
        }
        // Runs whether or not a gradient was set, so without one the gauge keeps its existing
        // colors.
        binding?.semiProgress?.setProgress(progress)
    }


    /**
     * The inverse of showUsageContent: shows the placeholder and hides the usage container.
     */
    private fun hideUsageContent() {
        binding?.apply {
            contentBinding.root.show()
            usageContainer.gone()
        }
    }
}
