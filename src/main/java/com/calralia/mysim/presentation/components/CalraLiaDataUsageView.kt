/*
 * Shows a SIM's data, call and text usage inside a ConstraintLayout, with a loading shimmer until
 * data arrives. The layout is inflated once in init and the shimmer is shown; bind() then sets the
 * fixed captions and the notification prompt, and picks one section from the operator's usage
 * type. API usage fills the semiProgress indicator and two linear bars by usage status and plan
 * type, while the sms, dial and customer_support types show instructions plus action buttons that
 * start system intents. Each branch only changes the views it touches, so any other view keeps the
 * state an earlier bind call left.
 */
package com.calralia.mysim.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.callback.setGone
import app.callback.setVisible
import app.extensions.remaining
import app.localization.*
import app.resources.DrawableIds
import app.util.GradientUtils
import com.calvania.calralia.util.displayData
import com.calralia.designsystem.progressbars.CalraliaLinearProgress
import com.calralia.mysim.databinding.CvCalraliaDataUsageBinding
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import java.util.Locale
import expiry.ExpiryFormatter
import app.localization.Babel2
import app.localization.getDataLabel

class CalraLiaDataUsageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never cleared here; every access uses safe calls, so a null
     * binding turns each update into a no-op instead of a crash.
     */
    private var binding: CvCalraliaDataUsageBinding? = null

    init {
        // Passing true as attachToParent adds the inflated content as a child of this view, which
        // is why the view itself needs no other setup.
        binding = CvCalraliaDataUsageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The shimmer stays until bind() runs hideShimmer, so a view that is never bound keeps
        // showing the loading state.
        showShimmer()
    }

    /**
     * Entry point called with fresh data; it may be called again, but views hidden by an earlier
     * call are not always shown again.
     */
    fun bind(
        simItem: SimItem,
        simUsage: SimUsage,
        onContactUsClick: () -> Unit
    ) {
        // Captions are set first so that later branches, such as the unlimited ones that replace
        // textEleventh and textThirteenth, can overwrite them.
        bindStaticLabels()
        bindNotificationPrompt(simItem)
        // A missing usage type is treated like the API-based usage
        when (simItem.operator.phones?.usageType) {
            "api", null -> {
                // A usageType outside the five matched values binds no section at all, but the
                // shimmer is still hidden below, leaving only the captions and the notification
                // prompt.
                bindUsageByStatus(simUsage, simItem)
                // Runs after the status-based binding and decides, from the status and plan type,
                // whether the footer (calls) and plan (texts) layouts appear.
                bindStatusVisibility(simItem, simUsage)
            }

            "sms" -> bindSmsSection(simItem)
            "dial" -> bindDialSection(simItem)
            "customer_support" -> bindCustomerSupport(
                simItem, onContactUsClick
            )
        }
        // Always reached, whichever branch ran, so content replaces the shimmer even when nothing
        // was matched.
        hideShimmer()
    }

    private fun bindStaticLabels() {
        binding?.apply {
            textFirst.setText(LocaleHolder.dataUsageTitle())
            textTwentyFifth.setText(Babel2.INSTANCE.getDataLabel())
            textNineteenth.setText(LocaleHolder.usedDataLabel())
            textEighteenth.setText(LocaleHolder.totalDataLabel())
            textSixth.setText(Babel2.INSTANCE.getDataLabel())
            textThird.setText(LocaleHolder.callsLabel)
            textSixteenth.setText(LocaleHolder.textsLabel)
            primaryButton.setText(LocaleHolder.startLiveChatButton())
            textSeventh.setText(LocaleHolder.getNoDataMessage())
            textThird.setText(LocaleHolder.callsLabel)
            textEleventh.setText(LocaleHolder.remainingCallsLabel())
            textFifteenth.setText(LocaleHolder.textsLabel)
            textThirteenth.setText(LocaleHolder.remainingTextsLabel())
            textEighth.setText(LocaleHolder.lowDataTitle())
            titleText.setText(LocaleHolder.getLowDataAllowButton())
        }
    }

    /**
     * Chooses one of three prompt states: notifications unsupported, already enabled, or supported
     * but switched off.
     */
    private fun bindNotificationPrompt(
        item: SimItem
    ) {
        val usageBlock = binding?.usageLayout
        val isSupported = item.hasNotificationSupport
        // In the unsupported case only the allow button is hidden and the message is set;
        // usageLayout keeps its current visibility.
        if (!isSupported) {
            setNotificationAllowButtonVisibility(false)
            binding?.textNinth?.setText(LocaleHolder.getLowDataNotificationNotSupported())
        } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The permission is read only at bind time, so if the user enables notifications in
            // settings the prompt stays visible until bind is called again.
            usageBlock?.visibility = GONE
        } else {
            setNotificationAllowButtonVisibility(true)
            usageBlock?.visibility = VISIBLE
            binding?.textNinth?.setText(LocaleHolder.getLowDataNotificationNotAllowed())
        }
        // The listener is attached in every case, including when titleText has just been hidden.
        binding?.titleText?.setOnClickListener { openAppNotificationSettings() }
    }

    private fun showShimmer() {
        binding?.shimmerLoading?.root?.setVisible()
        binding?.contentLayout?.setGone()
    }

    private fun hideShimmer() {
        binding?.shimmerLoading?.root?.setGone()
        binding?.contentLayout?.setVisible()
    }

    /**
     * Swaps expiryGroup for usageGroup and then draws by status; a status outside the four matched
     * ones leaves the usage group visible with only the captions filled.
     */
    private fun bindUsageByStatus(simUsage: SimUsage, item: SimItem) {
        binding?.expiryGroup?.setGone()
        binding?.usageGroup?.setVisible()
        // ACTIVE and NOT_ACTIVE render the same way; only bindStatusVisibility also keys on them.
        when (simUsage.status) {
            "ACTIVE",
            "NOT_ACTIVE" -> {
                bindActiveUsage(simUsage, item)
            }

            "FINISHED" -> {
                bindFinishedUsage(simUsage, item)
            }

            "EXPIRED" -> {
                bindExpiredUsage(simUsage, item)
            }

            "UNKNOWN" -> {
                bindUnknownUsage(simUsage, item)
            }
        }
    }

    private fun bindActiveUsage(simUsage: SimUsage, item: SimItem) {
        // Unlimited plans skip the amounts entirely, so the text fields below keep whatever they
        // held before.
        if (simUsage.isUnlimited == true) {
            bindUnlimitedUsage(item)
            return
        }

        binding?.imageThird?.setGone()
        binding?.textTwentyThird?.text = formatDataAmount(simUsage)
        binding?.textTwentyFourth?.text = formatTotalData(simUsage)
        binding?.textTwentySecond?.text = ExpiryFormatter.format(simUsage)
        binding?.textSeventeenth?.setText(LocaleHolder.remainingDataLabel())

        // A null remaining or total returns before the indicator is touched, leaving the previous
        // progress state in place while the labels above are already updated.
        val remaining = simUsage.remaining ?: return
        val total = simUsage.total ?: return

        if (total > 0) {
            // Integer percent of data left, truncated toward zero: remaining 300 of total 1200
            // gives 300f / 1200 * 100 = 25, and 1 of 3 gives 33.33, which becomes 33.
            val percentage = (remaining.toFloat() / total * 100).toInt()
            updateSemiProgress(percentage, item.operator)
        } else {
            // A zero or negative total would divide by zero or give a meaningless ratio, so the
            // indicator is drawn empty instead.
            updateSemiProgress(0, item.operator)
        }
    }

    /**
     * Converts the total from MB; a null total counts as 0 and prints "0 MB".
     */
    private fun formatDataAmount(simUsage: SimUsage): String {
        val total = simUsage.total
        // The threshold is inclusive: 1024 becomes 1.0 and 2048 becomes 2.0 before displayData
        // formats them, while 1023 prints "1023 MB".
        return if ((total ?: 0) >= 1024) {
            ((total ?: 0) / 1024f).displayData()
        } else {
            "${total ?: 0} MB"
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindFinishedUsage(
        simUsage: SimUsage,
        item: SimItem
    ) {
        // The finished state shows the finished label, hides the plan amounts, shows the no-data
        // message and draws an empty indicator.
        binding?.textSeventeenth?.setText(LocaleHolder.getFinishedStatus())
        binding?.textTwentySecond?.text = ExpiryFormatter.format(simUsage)
        binding?.planGroup?.setGone()
        binding?.textSeventh?.setVisible()
        binding?.imageThird?.setGone()
        updateSemiProgress(0, item.operator)
    }

    private fun bindExpiredUsage(
        simUsage: SimUsage,
        item: SimItem
    ) {
        // The same steps as the finished state, with only the status label changed to expired.
        binding?.textSeventeenth?.setText(LocaleHolder.expired)
        binding?.textTwentySecond?.text = ExpiryFormatter.format(simUsage)
        binding?.planGroup?.setGone()
        binding?.textSeventh?.setVisible()
        binding?.imageThird?.setGone()
        updateSemiProgress(0, item.operator)
    }

    /**
     * Only unlimited plans draw anything here; a limited plan with UNKNOWN status keeps the usage
     * group with only its captions.
     */
    private fun bindUnknownUsage(simUsage: SimUsage, item: SimItem) {
        if (simUsage.isUnlimited == true) {
            binding?.planGroup?.setGone()
            binding?.textSeventh?.setGone()
            binding?.fourthDivider?.setGone()
            binding?.imageThird?.setVisible()

            // Anchor the usage block directly below the content layout
            binding?.contentLayout?.let { constraintLayout ->
                val constraint = constraintLayout.id
                // Replaces the top constraint so that the usage block sits below contentLayout
                // once the plan rows are gone.
                binding?.usageLinearLayout?.apply {
                    // The cast requires usageLinearLayout to be a direct child of a
                    // ConstraintLayout; another parent would throw ClassCastException.
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topToBottom = constraint
                    // UNSET removes the old top-to-top link so that only the new top-to-bottom
                    // constraint applies; reassigning layoutParams then requests a new layout
                    // pass.
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParams = params
                }
            }

            binding?.textSeventeenth?.setText(LocaleHolder.unlimited)
            // Unlimited data is drawn as a full indicator rather than a ratio.
            updateSemiProgress(100, item.operator)
        }
    }

    /**
     * Reached from ACTIVE and NOT_ACTIVE when isUnlimited is true; it applies the same visibility,
     * anchoring and full progress as the unlimited UNKNOWN case.
     */
    private fun bindUnlimitedUsage(item: SimItem) {
        binding?.planGroup?.setGone()
        binding?.textSeventh?.setGone()
        binding?.fourthDivider?.setGone()
        binding?.imageThird?.setVisible()

        // Anchor the usage block directly below the content layout
        binding?.contentLayout?.let { constraintLayout ->
            val constraint = constraintLayout.id
            binding?.usageLinearLayout?.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = constraint
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams = params
            }
        }

        binding?.textSeventeenth?.setText(LocaleHolder.unlimited)
        updateSemiProgress(100, item.operator)
    }

    @Suppress("SameParameterValue")
    @SuppressLint("StringFormatInvalid")
    private fun updateSemiProgress(percentage: Int, operator: Operator?) {
        val gradientStart = operator?.gradientStart
        val gradientEnd = operator?.gradientEnd
        // Both colors must be present; if either is missing the indicator keeps its current
        // colors, but it still animates to the new value.
        if (gradientStart != null && gradientEnd != null) {
            binding?.semiProgress?.setGradientColors(
                startColor = GradientUtils.parseColor(gradientStart),
                endColor = GradientUtils.parseColor(gradientEnd),
                progress = percentage.toFloat()
            )
        }
        // The indicator receives the percent on a 0-100 scale, unlike the linear bars, which
        // animate to a 0-1 fraction.
        binding?.semiProgress?.animateTo(percentage.toFloat())
    }

    private fun bindStatusVisibility(item: SimItem, simUsage: SimUsage) {
        // Any status other than ACTIVE or NOT_ACTIVE hides both the calls footer and the texts
        // layout, whatever the plan type.
        when (simUsage.status) {
            "ACTIVE",
            "NOT_ACTIVE" -> {
                bindUsageByType(item, simUsage)
            }

            else -> {
                binding?.footerLayout?.setGone()
                binding?.planLayout?.setGone()
            }
        }
    }

    private fun bindUsageByType(item: SimItem, simUsage: SimUsage) {
        // DATA and any unmatched plan type hide both call and text rows; the two voice types share
        // the minutes-only view, and DATA_VOICE_TEXT shows both bars.
        when (item.operator.rawPlanType) {
            DataServiceType.DATA.type -> {
                binding?.footerLayout?.setGone()
                binding?.planLayout?.setGone()
            }

            DataServiceType.DATA_VOICE.type -> {
                bindVoiceOnlyUsage(simUsage, item)
            }

            DataServiceType.DATA_INCOMING_CALL.type -> {
                bindVoiceOnlyUsage(simUsage, item)
            }

            DataServiceType.DATA_VOICE_TEXT.type -> {
                bindVoiceTextUsage(simUsage, item)
            }

            else -> {
                binding?.footerLayout?.setGone()
                binding?.planLayout?.setGone()
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindVoiceOnlyUsage(simUsage: SimUsage, item: SimItem) {
        val voice = simUsage.voice
        val totalVoice = simUsage.totalVoice

        // Only the texts layout is hidden here; footerLayout keeps its current visibility.
        binding?.planLayout?.setGone()
        // Shows the total minutes, with a null total printed as "0".
        binding?.textTwentieth?.text = String.format(
            Locale.getDefault(),
            "%s %s",
            (totalVoice ?: 0).toString(), LocaleHolder.getMinutesUnit()
        )

        // Both counts must be positive to draw a ratio; for example voice 30 of totalVoice 120
        // gives 30f / 120 * 100 = 25f, kept as a Float.
        if (voice != null && totalVoice != null && voice > 0 && totalVoice > 0) {
            val percentage = (voice.toFloat() / totalVoice * 100)
            updateVoiceProgress(binding?.linearProgress, percentage, item.operator)
            binding?.textTwelfth?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                voice.toString(), LocaleHolder.getMinutesUnit()
            )
        } else {
            // A zero, negative or missing count draws an empty bar and shows "0" with the minutes
            // unit.
            updateVoiceProgress(binding?.linearProgress, 0f, item.operator)
            binding?.textTwelfth?.text = String.format(
                Locale.getDefault(),
                "0 %s",
                LocaleHolder.getMinutesUnit()
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindVoiceTextUsage(
        simUsage: SimUsage,
        item: SimItem
    ) {
        val voice = simUsage.voice
        val totalVoice = simUsage.totalVoice

        // Both layouts are shown first; bindVoiceAmounts and bindDataAmounts may then hide their
        // own layout when no total is set, so this order matters.
        binding?.planLayout?.setVisible()
        binding?.footerLayout?.setVisible()

        // isUnlimitedVoice routes to bindUnlimitedData, which fills the calls row with the
        // unlimited icon and label.
        if (simUsage.isUnlimitedVoice == true) {
            bindUnlimitedData(item)
        } else {
            bindVoiceAmounts(totalVoice, voice, item)
        }

        // isUnlimitedText routes to bindUnlimitedVoiceText, which fills the texts row; otherwise
        // bindDataAmounts draws the text counts.
        if (simUsage.isUnlimitedText == true) {
            bindUnlimitedVoiceText(item)
        } else {
            bindDataAmounts(simUsage, item)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindVoiceAmounts(totalVoice: Int?, voice: Int?, item: SimItem) {
        // A null or non-positive total hides the whole calls footer and leaves the bar untouched.
        if (totalVoice == null || totalVoice <= 0) {
            binding?.footerLayout?.setGone()
            return
        }

        binding?.textTwentieth?.text = String.format(
            Locale.getDefault(),
            "%s %s",
            totalVoice.toString(), LocaleHolder.callsLabel
        )

        if (voice != null && voice > 0) {
            // For example voice 45 of totalVoice 60 gives 75f, which updateVoiceProgress animates
            // as 0.75.
            val percentage = (voice.toFloat() / totalVoice * 100)
            updateVoiceProgress(binding?.linearProgress, percentage, item.operator)
            binding?.textTwelfth?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                voice.toString(), LocaleHolder.getMinutesUnit()
            )
        } else {
            updateVoiceProgress(binding?.linearProgress, 0f, item.operator)
            binding?.textTwelfth?.text = String.format(
                Locale.getDefault(),
                "0 %s",
                LocaleHolder.getMinutesUnit()
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindDataAmounts(simUsage: SimUsage, item: SimItem) {
        // Despite its name, this method works on the text-message counts of the plan, not on data.
        val totalText = simUsage.totalText
        // A null or non-positive total hides the texts layout and skips the second bar.
        if (totalText == null || totalText <= 0) {
            binding?.planLayout?.setGone()
            return
        }

        binding?.textTwentyFirst?.text = String.format(
            Locale.getDefault(),
            "%s %s",
            totalText.toString(), LocaleHolder.textsLabel
        )

        val remainingText = simUsage.text
        if (remainingText != null && remainingText > 0) {
            // For example text 50 of totalText 200 gives 25f; a missing or zero remaining count
            // takes the else branch and draws an empty bar.
            val percentage = (remainingText.toFloat() / totalText * 100)
            updateDataProgress(binding?.secondLinearProgress, percentage, item.operator)
            binding?.textFourteenth?.text = String.format(
                Locale.getDefault(),
                "%s %s",
                remainingText.toString(), LocaleHolder.getGlobalSmsLabel()
            )
        } else {
            updateDataProgress(binding?.secondLinearProgress, 0f, item.operator)
            binding?.textFourteenth?.text = String.format(
                Locale.getDefault(),
                "0 %s",
                LocaleHolder.textsLabel
            )
        }
    }

    /**
     * Hides the total-calls text, swaps in the unlimited calls label and shows the unlimited icon
     * at the start of textTwelfth with its text cleared.
     */
    private fun bindUnlimitedData(item: SimItem) {
        binding?.textTwentieth?.setGone()
        binding?.textEleventh?.text = LocaleHolder.getUnlimitedCallsLabel2()
        val drawable =
            ContextCompat.getDrawable(context, DrawableIds.ic_unlimited)
        binding?.textTwelfth?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding?.textTwelfth?.text = ""

        // A value of 100f becomes 1.0 inside updateVoiceProgress, so the calls bar is drawn full.
        updateVoiceProgress(binding?.linearProgress, 100f, item.operator)
    }

    /**
     * Does for the texts row what bindUnlimitedData does for the calls row, using textTwentyFirst,
     * textThirteenth, textFourteenth and the second bar.
     */
    private fun bindUnlimitedVoiceText(item: SimItem) {
        binding?.textTwentyFirst?.setGone()
        binding?.textThirteenth?.text = LocaleHolder.getUnlimitedTextsLabel()
        val drawable =
            ContextCompat.getDrawable(context, DrawableIds.ic_unlimited)
        binding?.textFourteenth?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding?.textFourteenth?.text = ""

        updateDataProgress(binding?.secondLinearProgress, 100f, item.operator)
    }

    private fun updateVoiceProgress(
        progressBar: CalraliaLinearProgress?,
        progressValue: Float,
        operator: Operator?
    ) {
        // setGradient is given the raw 0-100 percent as targetProgress, and only when both
        // operator colors exist.
        val gradientStart = operator?.gradientStart
        val gradientEnd = operator?.gradientEnd
        if (gradientStart != null && gradientEnd != null) {
            progressBar?.setGradient(
                startColor = GradientUtils.parseColor(gradientStart),
                endColor = GradientUtils.parseColor(gradientEnd),
                targetProgress = progressValue
            )
        }

        // Positive values are scaled to a fraction, so 25f animates to 0.25f; zero is passed
        // unchanged, which is already the empty fraction.
        if (progressValue > 0) {
            binding?.linearProgress?.animateProgress(progressValue / 100)
        } else {
            binding?.linearProgress?.animateProgress(progressValue)
        }
    }

    /**
     * Same scaling as updateVoiceProgress, applied to secondLinearProgress for the text counts.
     */
    private fun updateDataProgress(
        progressBar: CalraliaLinearProgress?,
        progressValue: Float,
        operator: Operator?
    ) {
        val gradientStart = operator?.gradientStart
        val gradientEnd = operator?.gradientEnd
        if (gradientStart != null && gradientEnd != null) {
            progressBar?.setGradient(
                startColor = GradientUtils.parseColor(gradientStart),
                endColor = GradientUtils.parseColor(gradientEnd),
                targetProgress = progressValue
            )
        }

        if (progressValue > 0) {
            binding?.secondLinearProgress?.animateProgress(progressValue / 100)
        } else {
            binding?.secondLinearProgress?.animateProgress(progressValue)
        }
    }

    /**
     * This shows the value from the remaining() extension, not the total. For example, 1536 is
     * passed to displayData as 1.5.
     */
    private fun formatTotalData(simUsage: SimUsage): String {
        // The 1024 threshold is inclusive, as in formatDataAmount; below it the raw MB value is
        // printed, so 512 gives "512 MB".
        val totalRemaining = simUsage.remaining()
        return if ((totalRemaining ?: 0) >= 1024) {
            (totalRemaining?.div(1024f) ?: 0f).displayData()
        } else {
            "$totalRemaining MB"
        }
    }

    /**
     * Replaces the usage display with instructions to request usage by SMS; the live-chat button
     * is hidden and the secondary button sends the SMS.
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindSmsSection(item: SimItem) {
        binding?.expiryGroup?.setVisible()
        binding?.usageGroup?.setGone()

        binding?.primaryButton?.setGone()

        binding?.secondaryButton?.setVisible()
        binding?.secondaryButton?.setText(LocaleHolder.sendSmsButton())
        binding?.secondaryButton?.setOnClickListener { sendSms(item) }

        // The data caption is always shown; the calls and texts captions appear only for
        // DATA_VOICE_TEXT plans.
        binding?.textSixth?.apply {
            setVisible()

            val isVoiceText =
                item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type
            if (isVoiceText) {
                binding?.textThird?.setVisible()
                binding?.textSixteenth?.setVisible()
            } else {
                binding?.textThird?.setGone()
                binding?.textSixteenth?.setGone()
            }
        }

        binding?.textTenth?.apply {
            val isVoiceText =
                item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type
            // The SMS text and the number are passed to the message template, with missing values
            // replaced by empty strings.
            val messageText = if (isVoiceText) {
                LocaleHolder.dataUsageVoiceTextSms(item.operator.phones?.usageMessage.orEmpty(),
                    item.operator.phones?.usageNumber.orEmpty()
                )
            } else {
                LocaleHolder.getDataUsageSmsText(item.operator.phones?.usageMessage.orEmpty(),
                    item.operator.phones?.usageNumber.orEmpty()
                )
            }

            text = messageText
        }
    }

    /**
     * Same structure as the SMS section, but the secondary button opens the dialer on the
     * operator's usage number.
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindDialSection(item: SimItem) {
        binding?.usageGroup?.setGone()
        binding?.expiryGroup?.setVisible()

        binding?.primaryButton?.setGone()

        binding?.secondaryButton?.setVisible()
        binding?.secondaryButton?.setText(LocaleHolder.getDialNumberButton())
        binding?.secondaryButton?.setOnClickListener { dialPhone(item) }

        // Called without a receiver, so it applies to this view itself rather than to a child.
        setVisible()

        binding?.textTenth?.apply {
            val isVoiceText =
                item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type
            val messageText = if (isVoiceText) {
                LocaleHolder.getDataUsageVoiceTextDialText(
                    item.operator.phones?.usageNumber.orEmpty()
                )
            } else {
                LocaleHolder.getDataUsageDialText(item.operator.phones?.usageNumber.orEmpty()
                )
            }

            text = messageText
        }

        // Only DATA_VOICE_TEXT plans show the calls and texts captions in this section.
        val isVoiceText =
            item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type
        if (isVoiceText) {
            binding?.textThird?.setVisible()
            binding?.textSixteenth?.setVisible()
        } else {
            binding?.textThird?.setGone()
            binding?.textSixteenth?.setGone()
        }
    }

    /**
     * Shows both buttons: the primary one runs the caller's onContactUsClick and the secondary one
     * opens an email to the operator's usage address.
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindCustomerSupport(
        item: SimItem,
        onContactUsClick: () -> Unit
    ) {
        // usageGroup and planGroup are both hidden so that only the expiry group and the contact
        // text remain.
        binding?.usageGroup?.setGone()
        binding?.planGroup?.setGone()
        binding?.expiryGroup?.setVisible()

        binding?.primaryButton?.setVisible()
        binding?.secondaryButton?.setVisible()
        binding?.secondaryButton?.setText(LocaleHolder.getDataUsageEmailSupportButton())
        binding?.secondaryButton?.setOnClickListener { emailSupport(item) }

        setVisible()

        val isVoiceText =
            item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type
        if (isVoiceText) {
            binding?.textThird?.setVisible()
            binding?.textSixteenth?.setVisible()
        } else {
            binding?.textThird?.setGone()
            binding?.textSixteenth?.setGone()
        }

        binding?.textTenth?.apply {
            // The contact message template depends on whether the plan is DATA_VOICE_TEXT, and the
            // email is passed in, or an empty string if it is missing.
            val messageText = if (isVoiceText) {
                LocaleHolder.getDataCallsContactPlaceholder(item.operator.phones?.usageEmail.orEmpty()
                )
            } else {
                LocaleHolder.getDataUsageContactUsPlaceholder(item.operator.phones?.usageEmail.orEmpty()
                )
            }

            text = messageText
        }

        binding?.primaryButton?.setOnClickListener { onContactUsClick() }
    }

    private fun setNotificationAllowButtonVisibility(isVisible: Boolean) {
        // titleText serves as the allow-notifications button; without a binding there is nothing
        // to change.
        val buttonView = binding?.titleText ?: return
        if (isVisible) {
            buttonView.setVisible()
        } else {
            buttonView.setGone()
        }
    }

    private fun openAppNotificationSettings() {
        // The action string is the same one as Settings.ACTION_APP_NOTIFICATION_SETTINGS.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // FLAG_ACTIVITY_NEW_TASK is needed because this view's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // app_package and app_uid are read by older Android releases, and EXTRA_APP_PACKAGE by
        // Android 8.0 and later, so all three are sent.
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }

    private fun emailSupport(item: SimItem) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Builds a mailto URI with the operator's usage address, or no address if it is missing,
        // and with encoded subject and body parameters.
        intent.data = Uri.parse(
            "mailto:" + item.operator.phones?.usageEmail.orEmpty() +
                    "?subject=" + Uri.encode("") +
                    "&body=" + Uri.encode("")
        )
        // The activity starts only if some app can handle the intent, so a device without an email
        // client does nothing instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun sendSms(item: SimItem) {
        // The number is URI-encoded so that characters such as '+' or spaces survive in the smsto
        // URI; a missing number yields an empty recipient.
        val phone = Uri.encode(item.operator.phones?.usageNumber.orEmpty())
        val smsMessage = item.operator.phones?.usageMessage
        val smsUri = "smsto:$phone".toUri()
        val intent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
            // The prefilled text goes into the sms_body extra, which messaging apps read; a null
            // message gives no prefilled text.
            putExtra("sms_body", smsMessage)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun dialPhone(item: SimItem) {
        val intent = Intent(Intent.ACTION_DIAL)
        val phoneNumber = item.operator.phones?.usageNumber
        // Without a number the dial intent has no data, so the dialer opens with an empty field.
        if (phoneNumber != null) {
            val phoneUri = "tel:${Uri.encode(phoneNumber)}"
            intent.data = phoneUri.toUri()
        }
        // Like the other launchers, this starts nothing if no activity resolves the intent.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_ITEM_COUNT = 8
    }
}
