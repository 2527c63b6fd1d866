/*
 * Renders one SIM's usage card, choosing between an API usage view, an SMS card, a dial card and a
 * customer-support card from the operator's phones.usageType. bindSimItem is the single entry
 * point: it writes the fixed labels, sets the notification prompt, runs one branch, then swaps the
 * shimmer placeholder for the content container, which init shows until the first bind. The API
 * branch reads SimUsage.status twice, first to fill the main usageProgressView and its texts, then
 * to pick the linear data and voice rows by plan type. Each view is reached through the nullable
 * binding, and the operator's gradient colours tint a progress bar whenever both are present.
 */
package com.calralia.view.datausage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import com.calralia.app.databinding.CvCalraliaDataUsageBinding
import com.calralia.designsystem.progressbars.CalraliaLinearProgress
import com.calralia.model.Operator
import com.calralia.model.SimItem
import com.calralia.model.SimUsage
import fc.ImageResources
import app.callback.setGone
import app.callback.setVisible
import ke.UsageType
import o9.KycStringKeys
import o9.Strings
import wj.UsageTextFormatter
import ya.PackagePriceFormatter
import java.util.Locale

class CalraLiaDataUsageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never cleared in this class, so after construction the ?. chains
     * always reach the views.
     */
    private var binding: CvCalraliaDataUsageBinding? = null

    init {
        // Passing true attaches the inflated layout as a child of this view, and the shimmer is
        // shown right away so the card shows a placeholder until bindSimItem runs.
        binding = CvCalraliaDataUsageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        showLoadingState()
    }

    private fun showLoadingState() {
        binding?.shimmerCalraliaDataUsage?.root?.setVisible()
        binding?.llUsageContainer?.setGone()
    }

    private fun hideLoadingState() {
        binding?.shimmerCalraliaDataUsage?.root?.setGone()
        binding?.llUsageContainer?.setVisible()
    }

    /**
     * Can be called again for another SIM, but each branch resets only the views it touches, so
     * anything an earlier branch changed and this one ignores keeps its old state. The usageType
     * match is exact and case-sensitive, so a value outside the four strings and null runs no
     * branch.
     */
    fun bindSimItem(simItem: SimItem, simUsage: SimUsage, onContactUsClick: () -> Unit) {
        bindLabels()
        updateNotificationState(simItem)
        
        when (simItem.operator.phones?.usageType) {
            "api" -> {
                bindUsageStatus(simUsage, simItem)
                bindStatusVisibility(simItem, simUsage)
            }
            "sms" -> showSmsState(simItem)
            "dial" -> bindDialCard(simItem)
            "customer_support" -> showCustomerSupportState(simItem, onContactUsClick)

            // A missing usageType gets the same API handling as "api".
            null -> {
                bindUsageStatus(simUsage, simItem)
                bindStatusVisibility(simItem, simUsage)
            }
        }

        // Runs after every branch, including when no usageType matched, so the shimmer is gone
        // after any bind.
        hideLoadingState()
    }

    /**
     * Runs after bindUsageStatus and only touches the linear data and voice rows. For NOT_ACTIVE
     * and ACTIVE the plan type decides them, and for any other status both rows are hidden.
     */
    private fun bindStatusVisibility(item: SimItem, usage: SimUsage) {
        when (usage.status) {
            "NOT_ACTIVE", "ACTIVE" -> updateUsageLayout(item, usage)
            "UNKNOWN", "FINISHED", "EXPIRED" -> {
                binding?.dataProgressLayout?.setGone()
                binding?.voiceProgressLayout?.setGone()
            }
            else -> {
                binding?.dataProgressLayout?.setGone()
                binding?.voiceProgressLayout?.setGone()
            }
        }
    }

    // -------------------------
    // Customer support
    // -------------------------

    private fun showCustomerSupportState(simItem: SimItem, onContactUsClick: () -> Unit) {
        // Shows the SMS/dial area with both buttons: btnAction opens a mail draft to the
        // operator's usageEmail, while btnContactUs hands control to the caller's
        // onContactUsClick.
        binding?.layoutUsageApi?.setGone()
        binding?.llUsageApiRowFull?.setGone()
        binding?.layoutSmsDial?.setVisible()
        binding?.btnContactUs?.setVisible()
        binding?.btnAction?.setVisible()
        binding?.btnAction?.text = Strings.contactUsButtonText(KycStringKeys)

        binding?.btnAction?.setOnClickListener {
            sendSupportEmail(simItem)
        }

        this.setVisible()

        // The unit labels show only for the DATA_VOICE_TEXT plan, the same test that picks the
        // voice-text subtitle below.
        if (simItem.operator.planType != UsageType.DATA_VOICE_TEXT.type) {
            binding?.tvDataUnitLabel?.setGone()
            binding?.tvVoiceUnitLabel?.setGone()
        } else {
            binding?.tvDataUnitLabel?.setVisible()
            binding?.tvVoiceUnitLabel?.setVisible()
        }

        binding?.tvSmsDialSubtitle?.text = if (simItem.operator.planType == UsageType.DATA_VOICE_TEXT.type) {
            Strings.customerSupportVoiceTextMessage(
                KycStringKeys,
                email = simItem.operator.phones?.usageEmail.orEmpty(),
            )
        } else {
            Strings.customerSupportMessage(
                KycStringKeys,
                email = simItem.operator.phones?.usageEmail.orEmpty(),
            )
        }

        binding?.btnContactUs?.setOnClickListener {
            handleContactUsClick(onContactUsClick)
        }
    }

    private fun handleContactUsClick(onContactUsClick: () -> Unit) {
        onContactUsClick()
    }

    private fun sendSupportEmail(simItem: SimItem) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The address is inserted without Uri.encode, while subject and body pass through it. A
        // null usageEmail leaves mailto: with no recipient.
        intent.data = "mailto:${simItem.operator.phones?.usageEmail.orEmpty()}?subject=${Uri.encode("")}&body=${Uri.encode("")}".toUri()
        // Unlike dial and SMS, this starts without checking resolveActivity. If no app handles
        // mailto, nothing is opened.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles mailto.
        }
    }

    // -------------------------
    // Notifications
    // -------------------------

    private fun updateNotificationState(item: SimItem) {
        // There are three outcomes. Supported and enabled hides the card. Supported but disabled
        // shows the card with the allow button and prompt. Unsupported hides the button and swaps
        // the title but leaves the card's visibility as an earlier bind set it.
        if (item.hasNotificationSupport) {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                binding?.cvNotification?.visibility = GONE
            } else {
                setNotificationAllowButtonVisibility(true)
                binding?.cvNotification?.visibility = VISIBLE
                binding?.tvNotificationTitle?.text = Strings.notificationAllowText(KycStringKeys)
            }
        } else {
            setNotificationAllowButtonVisibility(false)
            binding?.tvNotificationTitle?.text = Strings.notificationUnsupportedText(KycStringKeys)
        }

        // The listener is set in every case, though while the button is gone it cannot be tapped.
        binding?.btnAllow?.setOnClickListener { openAppNotificationSettings() }
    }

    private fun openAppNotificationSettings() {
        // The package goes under both the app_package/app_uid extras and
        // Settings.EXTRA_APP_PACKAGE, so settings screens that read either form open this app's
        // page. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }

    // -------------------------
    // Dial
    // -------------------------

    private fun bindDialCard(item: SimItem) {
        // Same layout swap as the support card, but only btnAction stays, and it dials
        // usageNumber. In the subtitle a null number is shown as an empty string.
        binding?.layoutUsageApi?.setGone()
        binding?.layoutSmsDial?.setVisible()
        binding?.btnContactUs?.setGone()
        binding?.btnAction?.setVisible()

        binding?.btnAction?.text = Strings.dialButtonText(KycStringKeys)
        binding?.btnAction?.setOnClickListener {
            dialPhone(item)
        }

        this.setVisible()

        if (item.operator.planType != UsageType.DATA_VOICE_TEXT.type) {
            binding?.tvDataUnitLabel?.setGone()
            binding?.tvVoiceUnitLabel?.setGone()
        } else {
            binding?.tvDataUnitLabel?.setVisible()
            binding?.tvVoiceUnitLabel?.setVisible()
        }

        binding?.tvSmsDialSubtitle?.text = if (item.operator.planType == UsageType.DATA_VOICE_TEXT.type) {
            Strings.dialVoiceTextMessage(KycStringKeys, number = item.operator.phones?.usageNumber?:"")
        } else {
            Strings.dialMessage(KycStringKeys, number = item.operator.phones?.usageNumber?:"")
        }
    }

    /**
     * With a null usageNumber the intent gets no data URI. The resolveActivity check makes the tap
     * do nothing when no app handles ACTION_DIAL, instead of throwing.
     */
    private fun dialPhone(item: SimItem) {
        val intent = Intent(Intent.ACTION_DIAL)
        // Uri.encode escapes characters that would otherwise be read as URI syntax: "+123" becomes
        // "%2B123" and "#" becomes "%23".
        item.operator.phones?.usageNumber?.let {
            intent.data = "tel:${Uri.encode(it)}".toUri()
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // -------------------------
    // SMS
    // -------------------------

    private fun showSmsState(item: SimItem) {
        // Shows the SMS card: btnAction opens a messaging app prefilled with usageNumber and
        // usageMessage, and the subtitle names both, with null values shown as empty strings.
        binding?.layoutSmsDial?.setVisible()
        binding?.layoutUsageApi?.setGone()
        binding?.btnContactUs?.setGone()

        binding?.btnAction?.setVisible()
        binding?.btnAction?.text = Strings.sendSmsButtonText(KycStringKeys)

        binding?.btnAction?.setOnClickListener {
            sendSms(item)
        }

        // The unit labels only toggle when tvSmsDialTitle exists. Unlike the dial and support
        // cards, this method does not call this.setVisible().
        binding?.tvSmsDialTitle?.let {
            it.setVisible()
            if (item.operator.planType != UsageType.DATA_VOICE_TEXT.type) {
                binding?.tvDataUnitLabel?.setGone()
                binding?.tvVoiceUnitLabel?.setGone()
            } else {
                binding?.tvDataUnitLabel?.setVisible()
                binding?.tvVoiceUnitLabel?.setVisible()
            }
        }

        binding?.tvSmsDialSubtitle?.text = if (item.operator.planType == UsageType.DATA_VOICE_TEXT.type) {
            Strings.smsVoiceTextMessage(KycStringKeys, body = item.operator.phones?.usageMessage?:"", number = item.operator.phones?.usageNumber?:"")
        } else {
            Strings.smsMessage(KycStringKeys, body = item.operator.phones?.usageMessage?:"", number = item.operator.phones?.usageNumber?:"")
        }
    }

    private fun sendSms(item: SimItem) {
        // A missing number is encoded as an empty string, so the recipient is left blank.
        val number = Uri.encode(item.operator.phones?.usageNumber.orEmpty())
        val body = item.operator.phones?.usageMessage

        val uri = "smsto:$number".toUri()
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // The body is placed in the sms_body extra as is, so the messaging app receives the
        // readable text.
        intent.putExtra("sms_body", body)

        // Starts only when some app handles smsto, so with no handler the tap does nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // -------------------------
    // Usage status
    // -------------------------

    private fun bindUsageStatus(usage: SimUsage, item: SimItem) {
        // Switches to the usage API area first, so every status below draws into it. A status
        // outside the five listed leaves the area visible with its previous texts.
        binding?.layoutSmsDial?.setGone()
        binding?.layoutUsageApi?.setVisible()
        when (usage.status) {
            "NOT_ACTIVE", "ACTIVE" -> {
                // isFullUsage must be exactly true; false and null both take the detailed branch.
                if (usage.isFullUsage == true) {
                    showFullUsageState(item)
                } else {
                    binding?.llUsageApiRowSecondary?.setGone()
                    binding?.tvUsedValue?.text = formatDataUsage(usage)
                    binding?.tvLimitValue?.text = formatDataLimit(usage)
                    binding?.tvUsageFooter?.text = UsageTextFormatter.format(usage)
                    binding?.tvUsageStatus?.text = Strings.activeStatusText(KycStringKeys)

                    // The progress uses dataUsedMb over dataTotalMb, while the limit text above
                    // uses dataLimitMb. For example, 300 used of 1200 gives 0.25 * 100 = 25, and
                    // 333 of 1000 gives 33.3, which toInt truncates to 33. If either value is null
                    // the progress keeps its previous value.
                    val used = usage.dataUsedMb
                    val total = usage.dataTotalMb
                    if (used != null && total != null) {
                        if (total > 0) {
                            val percent = ((used.toFloat() / total) * 100).toInt()
                            applySemiProgress(percent, item.operator)
                        } else {
                            // A zero or negative total draws 0 instead of dividing by it. Float
                            // division by zero would give Infinity, and a negative total would
                            // give a negative percent.
                            applySemiProgress(0, item.operator)
                        }
                    }
                }
            }

            "UNKNOWN" -> showUnknownState(usage, item)
            "FINISHED" -> showFinishedState(usage, item)
            "EXPIRED" -> showExpiredState(usage, item)
        }
    }

    /**
     * Acts only when isFullUsage is true, and then draws the same as showFullUsageState. Otherwise
     * the API area keeps whatever an earlier bind set.
     */
    private fun showUnknownState(usage: SimUsage, item: SimItem) {
        if (usage.isFullUsage != true) return
        binding?.llUsageApiRowFull?.setGone()
        binding?.tvUsageInfo?.setGone()
        binding?.premiumIndicator?.setGone()
        binding?.llUsageApiRowSecondary?.setVisible()
        // Re-anchors progressCircularBg below llUsageContainer. topToTop is cleared so only the
        // new top anchor applies. No method here restores the old constraint, so it remains after
        // a later bind to another status.
        binding?.llUsageContainer?.id?.let { containerId ->
            binding?.progressCircularBg?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = containerId
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        }
        binding?.tvUsageStatus?.text = Strings.fullUsageTitle(KycStringKeys)
        applySemiProgress(100, item.operator)
    }

    /**
     * FINISHED and EXPIRED differ only in their title: both show the info text and footer and draw
     * an empty progress.
     */
    private fun showFinishedState(usage: SimUsage, item: SimItem) {
        binding?.llUsageApiRowFull?.setGone()
        binding?.llUsageApiRowSecondary?.setGone()
        binding?.tvUsageInfo?.setVisible()

        binding?.tvUsageStatus?.text = Strings.finishedTitle(KycStringKeys)
        binding?.tvUsageFooter?.text = UsageTextFormatter.format(usage)

        applySemiProgress(0, item.operator)
    }

    private fun showExpiredState(usage: SimUsage, item: SimItem) {
        binding?.llUsageApiRowFull?.setGone()
        binding?.llUsageApiRowSecondary?.setGone()
        binding?.tvUsageInfo?.setVisible()

        binding?.tvUsageStatus?.text = Strings.expiredTitle(KycStringKeys)
        binding?.tvUsageFooter?.text = UsageTextFormatter.format(usage)

        applySemiProgress(0, item.operator)
    }

    /**
     * Hides the full row, the info text and the premium indicator, shows the secondary row, moves
     * the circular background below the container and fills the progress to 100.
     */
    private fun showFullUsageState(item: SimItem) {
        binding?.llUsageApiRowFull?.setGone()
        binding?.tvUsageInfo?.setGone()
        binding?.premiumIndicator?.setGone()
        binding?.llUsageApiRowSecondary?.setVisible()
        binding?.llUsageContainer?.id?.let { containerId ->
            binding?.progressCircularBg?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = containerId
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        }
        binding?.tvUsageStatus?.text = Strings.fullUsageTitle(KycStringKeys)
        applySemiProgress(100, item.operator)
    }

    /**
     * The gradient is applied only when gradientStart and gradientEnd are both present; with
     * either missing, takeIf yields null and the previous gradient stays. toColorInt parses
     * strings such as "#FF0000" and throws IllegalArgumentException on text it cannot parse.
     * setProgress runs in every case with the integer percent.
     */
    private fun applySemiProgress(percent: Int, operator: Operator?) {
        listOf(
            operator?.gradientStart,
            operator?.gradientEnd
        )
            .takeIf { colors ->
                colors.all { it != null }
            }?.filterNotNull()?.let {
                binding?.usageProgressView?.setGradient(
                    startColor = it[0].toColorInt(),
                    endColor = it[1].toColorInt(),
                    percent = percent
                )
            }
        binding?.usageProgressView?.setProgress(percent)
    }

    private fun formatDataUsage(usage: SimUsage): String {
        // A null used value counts as 0, so it takes the MB branch and prints "null MB". From 1024 MB
        // up the value becomes GB as a float: 1536 MB gives 1.5, which is handed to
        // PackagePriceFormatter.
        return if ((usage.dataUsedMb ?: 0) >= 1024) {
            PackagePriceFormatter.format(usage.dataUsedMb?.let { it / 1024f } ?: 0f)
        } else {
            "${usage.dataUsedMb} MB"
        }
    }

    /**
     * Applies the formatDataUsage rule to dataLimitMb: 2048 gives 2.0 for PackagePriceFormatter,
     * and 512 gives "512 MB".
     */
    private fun formatDataLimit(usage: SimUsage): String {
        return if ((usage.dataLimitMb ?: 0) >= 1024) {
            PackagePriceFormatter.format(usage.dataLimitMb?.let { it / 1024f } ?: 0f)
        } else {
            "${usage.dataLimitMb} MB"
        }
    }

    // -------------------------
    // Labels
    // -------------------------

    private fun bindLabels() {
        // Rewrites every fixed label from the Strings lookups on each bind. tvSmsDialTitle reuses
        // the header text.
        binding?.apply {
            tvUsageTitle.text = Strings.titleText(KycStringKeys)
            tvHeader.text = Strings.headerText(KycStringKeys)
            tvValidity.text = Strings.validityText(KycStringKeys)
            tvActivation.text = Strings.activationText(KycStringKeys)
            tvSmsDialTitle.text = Strings.headerText(KycStringKeys)
            tvDataUnitLabel.text = Strings.dataTotalUnit(KycStringKeys)
            tvVoiceUnitLabel.text = Strings.voiceTotalUnit(KycStringKeys)
            btnContactUs.text = Strings.contactUsLabel(KycStringKeys)
            tvUsageInfo.text = Strings.usageInfoText(KycStringKeys)
            tvDataUnitLabel.text = Strings.dataTotalUnit(KycStringKeys)
            tvTotalDataRowTitle.text = Strings.dataText(KycStringKeys)
            tvVoiceTotalUnitValue.text = Strings.voiceTotalUnit(KycStringKeys)
            tvTotalVoiceLabel.text = Strings.voiceText(KycStringKeys)
            tvUnlimitedValue.text = Strings.footerText(KycStringKeys)
            btnAllow.text = Strings.notificationAllowButtonText(KycStringKeys)
        }
    }

    // -------------------------
    // Limits
    // -------------------------

    private fun updateUsageLayout(item: SimItem, usage: SimUsage) {
        // Only DATA_VOICE, DATA_INCOMING_CALL and DATA_VOICE_TEXT show linear rows, and the first
        // two share updateVoiceUsage. DATA and any other plan type hide both rows.
        when (item.operator.planType) {
            UsageType.DATA.type -> {
                binding?.dataProgressLayout?.setGone()
                binding?.voiceProgressLayout?.setGone()
            }

            UsageType.DATA_VOICE.type -> updateVoiceUsage(usage, item)
            UsageType.DATA_INCOMING_CALL.type -> updateVoiceUsage(usage, item)
            UsageType.DATA_VOICE_TEXT.type -> updateVoiceTextUsage(usage, item)
            else -> {
                binding?.dataProgressLayout?.setGone()
                binding?.voiceProgressLayout?.setGone()
            }
        }
    }

    /**
     * Hides the voice row and fills only the data row from dataUsed and dataTotal. The total text
     * is set even when dataTotal is null, which leaves only the unit. For example, 2 used of 8
     * gives 25f, which applyDataProgress draws as 0.25. Zero, negative or null values show "0"
     * with the unit and an empty bar.
     */
    private fun updateVoiceUsage(usage: SimUsage, item: SimItem) {
        val dataUsed = usage.dataUsed
        val dataTotal = usage.dataTotal

        binding?.voiceProgressLayout?.setGone()
        binding?.tvDataTotal?.text = String.format(
            Locale.getDefault(),
            "%s %s",
            dataTotal?.toString().orEmpty(),
            Strings.dataUsedUnit(KycStringKeys)
        )
        if (dataUsed != null && dataTotal != null && dataUsed > 0 && dataTotal > 0) {
            val percent = (dataUsed.toFloat() / dataTotal) * 100
            applyDataProgress(binding?.pbData, percent, item.operator)
            binding?.tvDataUsed?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                dataUsed.toString(),
                Strings.dataUsedUnit(KycStringKeys)
            )
        } else {
            applyDataProgress(binding?.pbData, 0f, item.operator)
            binding?.tvDataUsed?.text = String.format(
                Locale.getDefault(),
                "0 %s",
                Strings.dataUsedUnit(KycStringKeys)
            )
        }
    }

    /**
     * Shows both rows first, then fills each one on its own. An unlimited flag draws a full bar
     * with an icon. Otherwise the numeric path may hide the row again when its total is null or
     * not positive.
     */
    private fun updateVoiceTextUsage(usage: SimUsage, item: SimItem) {
        val dataUsed = usage.dataUsed
        val dataTotal = usage.dataTotal
        binding?.voiceProgressLayout?.setVisible()
        binding?.dataProgressLayout?.setVisible()

        if (usage.isUnlimitedData == true) {
            showDataUnlimitedState(item)
        } else {
            updateDataUsageProgress(dataTotal, dataUsed, item)
        }

        if (usage.isUnlimitedVoice == true) {
            showUnlimitedVoice(item)
        } else {
            updateDataProgress(usage, item)
        }
    }

    /**
     * Fills the voice row from voiceUsed and voiceTotal, and hides it when the total is null or
     * not positive. For example, 30 used of 120 gives 25f, drawn as 0.25.
     */
    private fun updateDataProgress(usage: SimUsage, item: SimItem) {
        val voiceUsed = usage.voiceUsed
        val voiceTotal = usage.voiceTotal
        if (voiceTotal != null && voiceTotal > 0) {
            binding?.tvVoiceTotal?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                voiceTotal.toString(),
                Strings.voiceTotalUnit(KycStringKeys)
            )
            if (voiceUsed != null && voiceUsed > 0) {
                val percent = (voiceUsed.toFloat() / voiceTotal) * 100
                applyCallProgress(binding?.pbVoice, percent, item.operator)
                binding?.tvVoiceUsed?.text =
                    String.format(
                        Locale.getDefault(),
                        "%s %s",
                        voiceUsed.toString(),
                        Strings.voiceUsedUnit(KycStringKeys)
                    )
            } else {
                // The zero-usage label is built with voiceUsedUnit, like the non-zero branch.
                applyCallProgress(binding?.pbVoice, 0f, item.operator)
                binding?.tvVoiceUsed?.text = String.format(
                    Locale.getDefault(),
                    "0 %s",
                    Strings.voiceUsedUnit(KycStringKeys)
                )
            }
        } else {
            binding?.voiceProgressLayout?.setGone()
        }
    }

    /**
     * Data counterpart of updateDataProgress: the total uses dataTotalUnit and the used text uses
     * dataUsedUnit. A null or non-positive total hides the data row.
     */
    private fun updateDataUsageProgress(dataTotal: Int?, dataUsed: Int?, item: SimItem) {
        if (dataTotal != null && dataTotal > 0) {
            binding?.tvDataTotal?.text =
                String.format(
                    Locale.getDefault(),
                    "%s %s",
                    dataTotal.toString(),
                    Strings.dataTotalUnit(KycStringKeys)
                )

            if (dataUsed != null && dataUsed > 0) {
                val percent = (dataUsed.toFloat() / dataTotal) * 100
                applyDataProgress(binding?.pbData, percent, item.operator)

                binding?.tvDataUsed?.text =
                    String.format(
                        Locale.getDefault(),
                        "%s %s",
                        dataUsed.toString(),
                        Strings.dataUsedUnit(KycStringKeys)
                    )
            } else {
                applyDataProgress(binding?.pbData, 0f, item.operator)
                binding?.tvDataUsed?.text = String.format(
                    Locale.getDefault(),
                    "0 %s",
                    Strings.dataUsedUnit(KycStringKeys)
                )
            }
        } else {
            binding?.dataProgressLayout?.setGone()
        }
    }

    private fun showDataUnlimitedState(item: SimItem) {
        binding?.tvDataTotal?.setGone()
        binding?.tvTotalDataRowTitle?.text =
            Strings.unlimitedDataText(KycStringKeys)
        // The unlimited icon replaces the used number as a start drawable. The text is emptied and
        // the bar is filled with 100f, drawn as 1.0. No method here removes the icon, so it stays
        // if this view later binds a limited plan.
        val drawableStart = ContextCompat.getDrawable(context, ImageResources.unlimitedIcon)
        binding?.tvDataUsed?.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
        binding?.tvDataUsed?.text = ""
        applyDataProgress(binding?.pbData, 100f, item.operator)
    }

    /**
     * Voice counterpart of showDataUnlimitedState, with the same icon that no method here removes.
     */
    private fun showUnlimitedVoice(item: SimItem) {
        binding?.tvVoiceTotal?.setGone()
        binding?.tvTotalVoiceLabel?.text = Strings.unlimitedVoiceText(KycStringKeys)
        val drawableStart = ContextCompat.getDrawable(context, ImageResources.unlimitedIcon)
        binding?.tvVoiceUsed?.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
        binding?.tvVoiceUsed?.text = ""
        applyCallProgress(binding?.pbVoice, 100f, item.operator)
    }

    // -------------------------
    // Progress
    // -------------------------

    private fun applyCallProgress(progressView: CalraliaLinearProgress?, percent: Float, operator: Operator?) {
        // The gradient goes to progressView when both operator colours exist, but the progress
        // value is written to pbVoice. A positive percent is scaled to a fraction, so 25f becomes
        // 0.25, while 0f passes through as 0.
        listOf(
            operator?.gradientStart,
            operator?.gradientEnd
        )
            .takeIf { colors ->
                colors.all { it != null }
            }?.filterNotNull()?.let {
                progressView?.setGradient(
                    startColor = it[0].toColorInt(),
                    endColor = it[1].toColorInt(),
                    percent = percent
                )
            }
        if (percent > 0) {
            binding?.pbVoice?.setProgress(percent / 100)
        } else {
            binding?.pbVoice?.setProgress(percent)
        }
    }

    private fun applyDataProgress(progressView: CalraliaLinearProgress?, percent: Float, operator: Operator?) {
        // Data counterpart of applyCallProgress, writing the value to pbData: 100f becomes 1.0,
        // and 0f stays 0.
        listOf(
            operator?.gradientStart,
            operator?.gradientEnd
        )
            .takeIf { colors ->
                colors.all { it != null }
            }?.filterNotNull()?.let {
                progressView?.setGradient(
                    startColor = it[0].toColorInt(),
                    endColor = it[1].toColorInt(),
                    percent = percent
                )
            }
        if (percent > 0) {
            binding?.pbData?.setProgress(percent / 100)
        } else {
            binding?.pbData?.setProgress(percent)
        }
    }

    private fun setNotificationAllowButtonVisibility(visible: Boolean) {
        if (visible) {
            binding?.btnAllow?.setVisible()
        } else {
            binding?.btnAllow?.setGone()
        }
    }

    companion object {
        /**
         * Same value as View.GONE, used to hide the notification card.
         */
        const val GONE = android.view.View.GONE
    }
}
