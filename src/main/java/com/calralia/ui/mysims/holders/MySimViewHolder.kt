/*
 * Binds one SIM entry of a RecyclerView list to the ItemMySimBinding layout, turning a SimUiData
 * into colors, labels, visibility and click handlers. bind runs a fixed sequence of private steps
 * that write to the same views, so later steps overwrite text or visibility set by earlier ones.
 * Usage texts come from the SimUsage inside SimUiData; when it is null the holder shows a progress
 * bar and asks UsageRequestInterface to fetch usage for the SIM id. Clicks on the buttons and the
 * country view are forwarded to MySimListClickListener as numeric codes together with the
 * SimUiData. The companion from inflates the layout and builds the holder.
 */
package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callback.applyAutoSizeDeferred
import app.callback.setGone
import app.callback.setVisible
import com.calralia.app.databinding.ItemMySimBinding
import com.calralia.common.io.model.SimStatus
import com.calralia.common.io.model.getSimStatus
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.VerificationStatus
import com.calralia.ui.mysims.MySimListClickListener
import com.calralia.ui.mysims.SimUiData
import formatting.UsageTextFormatter
import java.util.Locale
import app.localization.LocaleHolder
import app.localization.countriesUppercaseLabel
import app.localization.coverageLabel
import app.localization.ekycSubmitButton
import app.localization.callsLabel
import app.localization.getEkycButtonText
import app.localization.getEsimFreemiumItemTitle
import app.localization.getEsimItemIccidLabel
import app.localization.expired
import app.localization.getFinishedStatus
import app.localization.getFreemiumFreeLabel
import app.localization.getGlobalDetailsLabel
import app.localization.getGlobalEkycDestinationAddressMissingButton
import app.localization.getGlobalSmsLabel
import app.localization.getMinutesUnit
import app.localization.unlimited
import app.localization.unlimitedCallsLabel
import app.localization.packageDetailsTitle
import app.localization.remainingCallsLabel
import app.localization.remainingDataLabel
import app.localization.remainingTextsLabel
import app.localization.renewalLabel
import app.localization.textsLabel
import app.localization.topUpLabel
import app.localization.unlimitedLabel
import usage.UsageRequestInterface
import app.util.applyOperatorGradient
import app.util.loadResponsiveImage
import app.util.setOperatorBackground
import app.util.setOperatorBackgroundColor
import app.util.setOperatorButtonBackground
import app.util.setOperatorButtonTextColor
import app.util.styleSimText
import app.util.tintOperatorIcon
import app.util.tintProgressBar
import app.util.tintSimIcon
import app.localization.Babel2
import app.localization.getDataLabel
import app.localization.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING
import com.calvania.calralia.R

class MySimViewHolder(
    private val binding: ItemMySimBinding,
    private val usageRequestInterface: UsageRequestInterface,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Saved once at construction, while the view still carries the layout's start, top, end and
     * bottom drawables; bindOperatorCount clears them for one-country SIMs and puts this set back
     * for the others, so a reused holder does not lose them.
     */
    private val voiceUsedDrawables = binding.tvVoiceUsed.compoundDrawablesRelative
    /**
     * Matching saved set for tvDataUsed, picked in bindOperatorCount by comparing view identity.
     */
    private val dataUsedDrawables = binding.tvDataUsed.compoundDrawablesRelative

    /**
     * Order matters: bindTopUpButton runs after bindSimDetails and sets the final text of b.btnAction,
     * while bindActionButtons overwrites the b.btnAction2 text set in bindLabels for the states that show
     * it.
     */
    fun bind(
        simUiData: SimUiData,
        clickListener: MySimListClickListener,
    ) {
        val b = binding
        val item = simUiData.simItem

        // Styling comes first; bindRenewal, called from inside it, decides whether the renewal row
        // is shown.
        bindSimDetails(b, simUiData)
        // Writes default texts that bindOperatorCount and bindActionButtons replace later in this
        // sequence.
        bindLabels()
        bindClickListeners(simUiData, clickListener)
        bindSimTypeClick(item, clickListener, simUiData)
        // Visibility of the usage sections is settled here; bindUsage below only fills their
        // texts.
        bindUsageSection(item, simUiData)
        bindDataLabels(item)
        bindUsage(simUiData)
        bindTopUpButton(simUiData)
        bindActionButtons(simUiData)
        applyUsageTextSize()
        setFreemiumVisible(simUiData.simItem.isFreemium, item)
        // Both country views get the same text and drawables; bindSimDetails already chose which
        // one is visible (one country: tvVoiceUsed, several: tvDataUsed, none: neither).
        bindOperatorCount(item, binding.tvVoiceUsed)
        bindOperatorCount(item, binding.tvDataUsed)
    }

    /**
     * Applies operator background colors, icon tints, text styles and progress-bar tints to the
     * card's views, then sets the ICCID and the name, where label wins over the operator title
     * whenever it is not null.
     */
    private fun bindSimDetails(b: ItemMySimBinding, simUiData: SimUiData) {
        val item = simUiData.simItem
        b.sim1.setOperatorBackgroundColor(item.operator)
        b.icon3.tintSimIcon(item)
        b.tvApiPackageTypeValue2.styleSimText(item)
        b.tvApiPackageTypeValue.text = item.iccid
        b.tvApiPackageTypeValue.styleSimText(item)
        b.sim17.setOperatorBackgroundColor(item.operator)
        b.icon6.tintSimIcon(item)
        b.tvVoiceUsageValue.styleSimText(item)
        b.tvVoiceUsed.styleSimText(item)
        // With 1 country only tvVoiceUsed shows, with 3 only tvDataUsed, and with 0 neither of
        // them.
        b.tvVoiceUsed.isVisible = (item.operator.country.size == 1)
        b.tvDataUsed.styleSimText(item)
        b.tvDataUsed.isVisible = (item.operator.country.size > 1)
        b.sim11.setOperatorBackgroundColor(item.operator)
        b.icon1.tintSimIcon(item)
        b.tvApiExpiryValue2.styleSimText(item)
        b.tvApiExpiryValue.styleSimText(item)
        b.pbApiUsage.tintProgressBar(item)
        b.sim15.setOperatorBackgroundColor(item.operator)
        b.icon7.tintSimIcon(item)
        b.tvDetail4.styleSimText(item)
        b.tvDetail3.styleSimText(item)
        b.pbVoiceUsage.tintProgressBar(item)
        b.sim10.setOperatorBackgroundColor(item.operator)
        b.icon5.tintSimIcon(item)
        b.tvDetail2.styleSimText(item)
        b.tvDetail1.styleSimText(item)
        b.pbDataUsage.tintProgressBar(item)
        b.sim18.setOperatorBackgroundColor(item.operator)

        b.btnAction3.setOperatorButtonTextColor(item.operator)
        b.btnAction3.setOperatorButtonBackground(item.operator)

        // btnAction2 keeps the light/dark stroke style, while btnAction below switches to operator
        // colors when renewal is on.
        b.btnAction2.styleButtonBackground(item)

        if (simUiData.isRenewalEnabled) {
            b.btnAction.setOperatorButtonBackground(item.operator)
            b.btnAction.setOperatorButtonTextColor(item.operator)
        } else {
            b.btnAction.styleButtonBackground(item)
            b.btnAction.styleButtonText(item)
        }
        b.btnAction2.styleButtonText(item)

        b.icon8.loadResponsiveImage(item.operator.image?.url)
        b.item3Layout.setOperatorBackground(item.operator)

        b.tvApiStartedValue.styleSimText(item)
        b.tvApiStartedValue.text = item.label ?: item.operator.title

        bindRenewal(b, simUiData)
    }

    /**
     * Only plans whose raw type equals the DATA_VOICE_TEXT type can show the usage sections, and
     * then only those with an allowance; any other plan hides all four views.
     */
    private fun bindUsageSection(item: SimItem, simUiData: SimUiData) {
        if (item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type) {
            bindUsageVisibility(simUiData.usage)
        } else {
            hideUsageViews()
        }
    }

    /**
     * A null phones falls to the else branch, so only an explicit "api" usage type gets the
     * remaining-amount labels.
     */
    private fun bindDataLabels(item: SimItem) {
        if (item.operator.phones?.usageType == "api") {
            binding.tvApiExpiryValue2.text = LocaleHolder.remainingDataLabel()
            binding.tvDetail2.text = LocaleHolder.remainingTextsLabel()
            binding.tvDetail4.text = LocaleHolder.remainingCallsLabel()
        } else {
            binding.tvApiExpiryValue2.text = Babel2.INSTANCE.getDataLabel()
            binding.tvDetail2.text = LocaleHolder.textsLabel
            binding.tvDetail4.text = LocaleHolder.callsLabel
        }
    }

    /**
     * Clicking the country view sends 3340 when the SIM covers several countries and otherwise
     * 3338 with false, the same call the details button makes.
     */
    private fun bindSimTypeClick(
        item: SimItem,
        listener: MySimListClickListener,
        simUiData: SimUiData,
    ) {
        binding.tvDataUsed.setOnClickListener {
            if (item.operator.country.size > 1) {
                listener.onItemClick(3340, simUiData)
            } else {
                listener.onItemClick(3338, simUiData, false)
            }
        }
    }

    private fun bindLabels() {
        val b = binding
        b.tvApiPackageTypeValue2.text = LocaleHolder.getEsimItemIccidLabel()
        b.tvApiName2.text = LocaleHolder.getEsimFreemiumItemTitle()
        b.tvVoiceUsageValue.text = LocaleHolder.coverageLabel()
        b.tvVoiceUsed.text = LocaleHolder.countriesUppercaseLabel()
        b.btnAction3.text = LocaleHolder.topUpLabel
        b.tvDataUsageValue.text = LocaleHolder.renewalLabel()
        b.btnAction2.text = LocaleHolder.ekycSubmitButton
    }

    private fun bindOperatorCount(item: SimItem, textView: AppCompatTextView) {
        val countries = item.operator.country
        // With one country the name replaces the label and the compound drawables are cleared. The
        // else branch restores the drawables from the layout; with three
        // countries it shows "3 " plus the uppercase countries label, and with zero it shows "0 "
        // plus that label.
        if (countries.size == 1) {
            textView.text = countries.first().title
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            textView.text = "${countries.size} ${LocaleHolder.countriesUppercaseLabel()}"
            // Identity comparison picks the saved drawable set for this view; any view other than
            // tvVoiceUsed gets the tvDataUsed set.
            val d = if (textView === binding.tvVoiceUsed) voiceUsedDrawables else dataUsedDrawables
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3])
        }
    }

    /**
     * Listeners are set again on every bind, replacing the previous ones, so the lambdas capture
     * the SimUiData of the item now shown rather than of an earlier item.
     */
    private fun bindClickListeners(simUiData: SimUiData, clickListener: MySimListClickListener) {
        val b = binding
        b.btnAction.setOnClickListener { onDetailsClick(clickListener, simUiData, it) }
        b.btnAction3.setOnClickListener { onTopUpClick(clickListener, simUiData, it) }
        b.btnAction2.setOnClickListener { onEkycClick(clickListener, simUiData, it) }
    }

    /**
     * Top-up shows only when renewal is off and the operator is rechargeable: renewal off with
     * rechargeability true gives a visible top-up button and the global details label on
     * btnAction, while renewal on hides top-up whatever rechargeability says.
     */
    private fun bindTopUpButton(simUiData: SimUiData) {
        val rechargeabilityEnabled = simUiData.isRenewalEnabled
        if (!rechargeabilityEnabled && simUiData.simItem.operator.rechargeability) {
            binding.btnAction3.setVisible()
            binding.btnAction.text = LocaleHolder.getGlobalDetailsLabel()
        } else {
            binding.btnAction3.setGone()
            binding.btnAction.text = LocaleHolder.packageDetailsTitle()
        }
    }

    /**
     * Shows exactly one of item1Layout and item2Layout, and for the item2Layout cases sets the
     * btnAction2 text from the verification status.
     */
    private fun bindActionButtons(simUiData: SimUiData) {
        val b = binding
        val kycStatus = simUiData.simItem.kycStatus
        val kycVerify = simUiData.simItem.operator.isKycVerify
        val packageId = simUiData.simItem.postKycPackageId

        // If any precondition is missing (feature flag off, isKycVerify other than 1, or no
        // postKycPackageId), the default layout is kept and kycStatus is not consulted.
        if (!simUiData.isQuaroBexEnabled ||
            kycVerify != 1 ||
            packageId == null
        ) {
            b.item1Layout.setVisible()
            b.item2Layout.setGone()
            return
        }

        // Every status except APPROVED shows item2Layout; they differ only in the button text.
        // Example: flag on, isKycVerify 1, a package id and PENDING give item2Layout with the
        // pending title.
        when (kycStatus) {
            VerificationStatus.NOT_VERIFIED,
            VerificationStatus.UNKNOWN,
            VerificationStatus.USED,
            null,
            -> {
                b.btnAction2.text = getEkycButtonText(LocaleHolder)
                b.item1Layout.setGone()
                b.item2Layout.setVisible()
            }

            VerificationStatus.APPROVED -> {
                b.item1Layout.setVisible()
                b.item2Layout.setGone()
            }

            VerificationStatus.PENDING -> {
                b.btnAction2.text = LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING
                b.item1Layout.setGone()
                b.item2Layout.setVisible()
            }

            VerificationStatus.REJECTED -> {
                b.btnAction2.text = getEkycButtonText(LocaleHolder)
                b.item1Layout.setGone()
                b.item2Layout.setVisible()
            }

            VerificationStatus.EXPIRED -> {
                b.btnAction2.text = getEkycButtonText(LocaleHolder)
                b.item1Layout.setGone()
                b.item2Layout.setVisible()
            }

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                b.btnAction2.text = LocaleHolder.getGlobalEkycDestinationAddressMissingButton()
                b.item1Layout.setGone()
                b.item2Layout.setVisible()
            }
        }
    }

    /**
     * Voice allowance drives sectionLayout3; text allowance drives sectionLayout2 together with
     * sim18 and sim10.
     */
    private fun bindUsageVisibility(usage: SimUsage?) {
        val b = binding
        b.sectionLayout3.isVisible = hasDataAllowance(usage)
        val freemiumDataAllowed = hasFreemiumData(usage)
        b.sectionLayout2.isVisible = freemiumDataAllowed
        b.sim18.isVisible = freemiumDataAllowed
        b.sim10.isVisible = freemiumDataAllowed
    }

    /**
     * True when voice is unlimited or totalVoice is above zero; a null usage or null totalVoice
     * counts as 0, so the section stays hidden until usage arrives.
     */
    private fun hasDataAllowance(usage: SimUsage?): Boolean {
        return usage?.isUnlimitedVoice == true || (usage?.totalVoice ?: 0) > 0
    }

    private fun hideUsageViews() {
        binding.apply {
            sectionLayout3.setGone()
            sectionLayout2.setGone()
            sim18.setGone()
            sim10.setGone()
        }
    }

    /**
     * Same rule on the text fields: isUnlimitedText true or totalText 5 gives true, while
     * totalText 0 or a null usage gives false.
     */
    private fun hasFreemiumData(usage: SimUsage?): Boolean {
        return usage?.isUnlimitedText == true || (usage?.totalText ?: 0) > 0
    }

    /**
     * With usage present all three progress bars are hidden and the texts come from the three
     * status helpers.
     */
    private fun bindUsage(simUiData: SimUiData) {
        val b = binding
        val usage = simUiData.usage
        if (usage != null) {
            b.pbApiUsage.setGone()
            b.pbVoiceUsage.setGone()
            b.pbDataUsage.setGone()
            b.tvApiExpiryValue.text = usageStatusText(usage)
            b.tvDetail1.text = usageDetailText(usage)
            b.tvDetail3.text = voiceStatusText(usage)
        } else {
            // Show the progress bar and request usage while it is missing
            b.pbApiUsage.setVisible()
            // Runs on every bind that finds no usage, so a row bound again before usage arrives
            // asks again for the same id.
            usageRequestInterface.requestUsage(simUiData.simItem.id)
            // Clear usage status texts
            b.tvApiExpiryValue.text = ""
            b.tvDetail1.text = ""
            b.tvDetail3.text = ""
        }
    }

    /**
     * Gives the same auto-size arguments to the three texts filled in bindUsage; it runs after
     * bindUsage has set them.
     */
    private fun applyUsageTextSize() {
        binding.apply {
            tvApiExpiryValue.applyAutoSizeDeferred(13, 17)
            tvDetail3.applyAutoSizeDeferred(13, 17)
            tvDetail1.applyAutoSizeDeferred(13, 17)
        }
    }

    /**
     * Null usage or null status gives an empty string. ACTIVE, UNKNOWN and NOT_ACTIVE show the
     * data amount through freeText, FINISHED and EXPIRED show their localized words, and any other
     * status string gives empty text.
     */
    private fun usageStatusText(usage: SimUsage?): String {
        val status = usage?.status ?: return ""
        return when (status) {
            "ACTIVE", "UNKNOWN", "NOT_ACTIVE" ->
                freeText(usage.isUnlimited, usage)

            "FINISHED" -> LocaleHolder.getFinishedStatus()
            "EXPIRED" -> LocaleHolder.expired
            else -> ""
        }
    }

    /**
     * Same status split as usageStatusText, but the active states show the text allowance:
     * isUnlimitedText true gives the unlimited label, otherwise text 50 becomes "50 " followed by
     * the SMS label.
     */
    private fun usageDetailText(usage: SimUsage?): String {
        val status = usage?.status ?: return ""
        return when (status) {
            "ACTIVE", "UNKNOWN", "NOT_ACTIVE" -> formatRemainingData(
                usage.isUnlimitedText,
                usage.text?.toString()
            )

            "FINISHED" -> LocaleHolder.getFinishedStatus()
            "EXPIRED" -> LocaleHolder.expired
            else -> ""
        }
    }

    /**
     * Unlike the two helpers above, the status string is mapped through getSimStatus, and a null
     * result gives empty text. Active states show voice, for example voice 120 gives "120 " plus
     * the minutes unit.
     */
    private fun voiceStatusText(usage: SimUsage?): String {
        return when (getSimStatus(usage?.status ?: "")) {
            SimStatus.ACTIVE, SimStatus.UNKNOWN, SimStatus.NOT_ACTIVE -> formatRemainingValidity(
                usage?.isUnlimitedVoice,
                usage?.voice?.toString()
            )

            SimStatus.FINISHED -> LocaleHolder.getFinishedStatus()
            SimStatus.EXPIRED -> LocaleHolder.expired
            null -> ""
        }
    }

    private fun onDetailsClick(
        listener: MySimListClickListener,
        simUiData: SimUiData,
        v: View,
    ) {
        // Same code and flag as the country view sends for a single-country SIM.
        listener.onItemClick(3338, simUiData, false)
    }

    private fun onTopUpClick(
        listener: MySimListClickListener,
        simUiData: SimUiData,
        v: View,
    ) {
        // Top-up is the only handler here that passes true.
        listener.onItemClick(3339, simUiData, true)
    }

    private fun onEkycClick(
        listener: MySimListClickListener,
        simUiData: SimUiData,
        v: View,
    ) {
        // The eKYC button sends 3344 with false whatever status text it currently shows.
        listener.onItemClick(3344, simUiData, false)
    }

    /**
     * Freemium SIMs show sim16 and groupLayout with the free label; the styling calls run only in
     * that branch, so non-freemium cards just hide both views.
     */
    private fun setFreemiumVisible(isFreemium: Boolean, item: SimItem) {
        if (isFreemium) {
            binding.sim16.setVisible()
            binding.groupLayout.setVisible()
            binding.tvApiName.text = LocaleHolder.getFreemiumFreeLabel()
            binding.tvApiName.styleSimText(item)
            binding.tvApiName2.styleSimText(item)
            binding.icon2.tintSimIcon(item)
        } else {
            binding.groupLayout.setGone()
            binding.sim16.setGone()
        }
    }

    /**
     * Unlimited wins over the count; otherwise the count and the SMS label are joined by one space
     * using the default locale.
     */
    private fun formatRemainingData(unlimited: Boolean?, text: String?): String {
        return if (unlimited == true) {
            LocaleHolder.unlimitedLabel
        } else {
            String.format(
                Locale.getDefault(),
                "%s %s",
                text,
                LocaleHolder.getGlobalSmsLabel(),
            )
        }
    }

    /**
     * Unlimited wins over the numbers; otherwise UsageTextFormatter builds the text from the whole
     * usage, and a null usage gives an empty string.
     */
    private fun freeText(isUnlimited: Boolean?, usage: SimUsage?): String {
        return if (isUnlimited == true) {
            LocaleHolder.unlimited
        } else {
            usage?.let { UsageTextFormatter.formatUsageText(it) } ?: ""
        }
    }

    /**
     * Voice counterpart of formatRemainingData, using the unlimited-calls label and the minutes
     * unit.
     */
    private fun formatRemainingValidity(unlimited: Boolean?, text: String?): String {
        return if (unlimited == true) {
            LocaleHolder.unlimitedCallsLabel
        } else {
            String.format(
                Locale.getDefault(),
                "%s %s",
                text,
                LocaleHolder.getMinutesUnit(),
            )
        }
    }

    /**
     * LIGHT operators get the light row background and all other styles the dark one; the renewal
     * text comes from renewal?.data.
     */
    private fun bindRenewal(b: ItemMySimBinding, simUiData: SimUiData) {
        if (simUiData.isRenewalEnabled) {
            b.rowLayout.setVisible()

            if (simUiData.simItem.operator.style == Operator.OperatorStyle.LIGHT) {
                b.sectionLayout1.setBackgroundResource(R.drawable.drawable_f5f5f5_10)
            } else {
                b.sectionLayout1.setBackgroundResource(R.drawable.drawable_121212_10)
            }
            b.icon4.tintOperatorIcon(simUiData.simItem.operator)
            b.tvDataUsageValue.applyOperatorGradient(simUiData.simItem.operator)
            b.tvApiStartedValue2.applyOperatorGradient(simUiData.simItem.operator)
            b.tvApiStartedValue2.text = simUiData.simItem.renewal?.data
        } else {
            b.rowLayout.setGone()
        }
    }

    /**
     * Picks the light stroke drawable for LIGHT operators and the dark one for any other style,
     * loaded with the holder's context.
     */
    private fun AppCompatButton.styleButtonBackground(item: SimItem) {
        this.background = if (item.operator.style == Operator.OperatorStyle.LIGHT) {
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.drawable_light_stroke_10,
            )
        } else {
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.drawable_dark_stroke_10,
            )
        }
    }

    /**
     * Same LIGHT versus other split, applied to the button text color.
     */
    private fun AppCompatButton.styleButtonText(item: SimItem) {
        if (item.operator.style == Operator.OperatorStyle.LIGHT) {
            this.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorExtra14,
                ),
            )
        } else {
            this.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorExtra16,
                ),
            )
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            usageRequestInterface: UsageRequestInterface,
        ): MySimViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ItemMySimBinding.inflate(inflater, parent, false)
            return MySimViewHolder(binding, usageRequestInterface)
        }
    }
}
