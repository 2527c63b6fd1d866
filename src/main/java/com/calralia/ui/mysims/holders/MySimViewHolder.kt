package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callback.applyAutoSizeText
import callback.setGone
import callback.setVisible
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
import app.localization.getCallsLabel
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
import requests.UsageRequestInterface
import util.applyOperatorGradient
import util.loadResponsiveImage
import util.setOperatorBackground
import util.setOperatorBackgroundColor
import util.setOperatorButtonBackground
import util.setOperatorButtonTextColor
import util.styleSimText
import util.tintOperatorIcon
import util.tintProgressBar
import util.tintSimIcon
import app.localization.Babel2
import app.localization.getDataLabel
import app.localization.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING

/**
 * Binds one SIM card row. A recycled holder keeps the state of its last row, so every bind must
 * set each view's visibility, text and style on both branches.
 */
class MySimViewHolder(
    private val binding: ItemMySimBinding,
    private val usageRequestInterface: UsageRequestInterface,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Order matters: bindTopUpButton runs after bindSimDetails and sets the final text of b.b,
     * while bindActionButtons overwrites the b.c text set in bindLabels for the states that show
     * it.
     */
    fun bind(
        simUiData: SimUiData,
        clickListener: MySimListClickListener,
    ) {
        val b = binding
        val item = simUiData.simItem

        bindSimDetails(b, simUiData)
        bindLabels()
        bindClickListeners(simUiData, clickListener)
        bindSimTypeClick(item, clickListener, simUiData)
        bindUsageSection(item, simUiData)
        bindDataLabels(item)
        bindUsage(simUiData)
        bindTopUpButton(simUiData)
        bindActionButtons(simUiData)
        applyUsageTextSize()
        setFreemiumVisible(simUiData.simItem.isFreemium, item)
        // Both the single-country and multi-country views get the same text; bindSimDetails
        // decides which one is visible.
        bindOperatorCount(item, binding.M)
        bindOperatorCount(item, binding.K)
    }

    private fun bindSimDetails(b: ItemMySimBinding, simUiData: SimUiData) {
        val item = simUiData.simItem
        b.R.setOperatorBackgroundColor(item.operator)
        b.k.tintSimIcon(item)
        b.G.styleSimText(item)
        b.F.text = item.getIccid()
        b.F.styleSimText(item)
        b.Z.setOperatorBackgroundColor(item.operator)
        b.n.tintSimIcon(item)
        b.L.styleSimText(item)
        b.M.styleSimText(item)
        // M and K are mutually exclusive: M shows for exactly one country, K for two or more. With
        // zero countries neither is visible.
        b.M.isVisible = (item.operator.country.size == 1)
        b.K.styleSimText(item)
        b.K.isVisible = (item.operator.country.size > 1)
        b.T.setOperatorBackgroundColor(item.operator)
        b.i.tintSimIcon(item)
        b.C.styleSimText(item)
        b.B.styleSimText(item)
        b.t.tintProgressBar(item)
        b.X.setOperatorBackgroundColor(item.operator)
        b.o.tintSimIcon(item)
        b.Q.styleSimText(item)
        b.P.styleSimText(item)
        b.v.tintProgressBar(item)
        b.S.setOperatorBackgroundColor(item.operator)
        b.m.tintSimIcon(item)
        b.O.styleSimText(item)
        b.N.styleSimText(item)
        b.u.tintProgressBar(item)
        b.A0.setOperatorBackgroundColor(item.operator)

        b.d.setOperatorButtonTextColor(item.operator)
        b.d.setOperatorButtonBackground(item.operator)

        b.c.styleButtonBackground(item)

        // With renewal enabled the details button uses operator colours; otherwise it uses the
        // light or dark outline style.
        if (simUiData.isRenewalEnabled) {
            b.b.setOperatorButtonBackground(item.operator)
            b.b.setOperatorButtonTextColor(item.operator)
        } else {
            b.b.styleButtonBackground(item)
            b.b.styleButtonText(item)
        }
        b.c.styleButtonText(item)

        b.p.loadResponsiveImage(item.operator.image?.url)
        b.s.setOperatorBackground(item.operator)

        b.H.styleSimText(item)
        b.H.text = item.label ?: item.operator.title

        bindRenewal(b, simUiData)
    }

    private fun bindUsageSection(item: SimItem, simUiData: SimUiData) {
        // Usage rows for calls and texts apply only to the data, voice and text plan type; every
        // other plan hides them all.
        if (item.operator.rawPlanType == DataServiceType.DATA_VOICE_TEXT.type) {
            bindUsageVisibility(simUiData.usage)
        } else {
            hideUsageViews()
        }
    }

    private fun bindDataLabels(item: SimItem) {
        // Operators that report usage through the api get "remaining" labels; the others get plain
        // totals labels.
        if (item.operator.phones?.usageType == "api") {
            binding.C.text = LocaleHolder.remainingDataLabel()
            binding.O.text = LocaleHolder.remainingTextsLabel()
            binding.Q.text = LocaleHolder.remainingCallsLabel()
        } else {
            binding.C.text = Babel2.INSTANCE.getDataLabel()
            binding.O.text = LocaleHolder.textsLabel
            binding.Q.text = LocaleHolder.callsLabel
        }
    }

    private fun bindSimTypeClick(
        item: SimItem,
        listener: MySimListClickListener,
        simUiData: SimUiData,
    ) {
        // The list size is checked at click time through the captured item, so the event matches
        // the country count of the row bound last.
        binding.K.setOnClickListener {
            if (item.operator.country.size > 1) {
                listener.onItemClick(3340, simUiData)
            } else {
                listener.onItemClick(3338, simUiData, false)
            }
        }
    }

    private fun bindLabels() {
        val b = binding
        b.G.text = LocaleHolder.getEsimItemIccidLabel()
        b.E.text = LocaleHolder.getEsimFreemiumItemTitle()
        b.L.text = LocaleHolder.coverageLabel()
        b.M.text = LocaleHolder.countriesUppercaseLabel()
        b.d.text = LocaleHolder.topUpLabel
        b.J.text = LocaleHolder.renewalLabel()
        b.c.text = LocaleHolder.ekycSubmitButton
    }

    private fun bindOperatorCount(item: SimItem, textView: AppCompatTextView) {
        val countries = item.operator.country
        // With one country the name replaces the label and the compound drawables are cleared. The
        // else branch does not restore them, so a recycled view keeps them cleared; with three
        // countries it shows "3 " plus the uppercase countries label, and with zero it shows "0 "
        // plus that label.
        if (countries.size == 1) {
            textView.text = countries.first().title
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            textView.text = "${countries.size} ${LocaleHolder.countriesUppercaseLabel()}"
        }
    }

    private fun bindClickListeners(simUiData: SimUiData, clickListener: MySimListClickListener) {
        val b = binding
        b.b.setOnClickListener { onDetailsClick(clickListener, simUiData, it) }
        b.d.setOnClickListener { onTopUpClick(clickListener, simUiData, it) }
        b.c.setOnClickListener { onEkycClick(clickListener, simUiData, it) }
    }

    private fun bindTopUpButton(simUiData: SimUiData) {
        val rechargeabilityEnabled = simUiData.isRenewalEnabled
        // The top-up button shows only when renewal is off and the operator allows recharge. The
        // details button text changes with it, so it must be set on both branches.
        if (!rechargeabilityEnabled && simUiData.simItem.operator.isRechargeability) {
            binding.d.setVisible()
            binding.b.text = LocaleHolder.getGlobalDetailsLabel()
        } else {
            binding.d.setGone()
            binding.b.text = LocaleHolder.packageDetailsTitle()
        }
    }

    private fun bindActionButtons(simUiData: SimUiData) {
        val b = binding
        val kycStatus = simUiData.simItem.kycStatus
        val kycVerify = simUiData.simItem.operator.kycVerify
        val packageId = simUiData.simItem.postKycPackageId

        // Unless corporate mode is on, the operator requires verification (kycVerify 1) and a
        // post-verification package exists, the normal actions in q show and the verification
        // action in r is hidden.
        if (!simUiData.isQuaroBexEnabled ||
            kycVerify != 1 ||
            packageId == null
        ) {
            b.q.setVisible()
            b.r.setGone()
            return
        }

        // Every status except APPROVED shows the verification button; only its text differs. A
        // null status is treated like NOT_VERIFIED.
        when (kycStatus) {
            VerificationStatus.NOT_VERIFIED,
            VerificationStatus.UNKNOWN,
            VerificationStatus.USED,
            null,
            -> {
                b.c.text = getEkycButtonText(LocaleHolder)
                b.q.setGone()
                b.r.setVisible()
            }

            VerificationStatus.APPROVED -> {
                b.q.setVisible()
                b.r.setGone()
            }

            VerificationStatus.PENDING -> {
                b.c.text = LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING
                b.q.setGone()
                b.r.setVisible()
            }

            VerificationStatus.REJECTED -> {
                b.c.text = getEkycButtonText(LocaleHolder)
                b.q.setGone()
                b.r.setVisible()
            }

            VerificationStatus.EXPIRED -> {
                b.c.text = getEkycButtonText(LocaleHolder)
                b.q.setGone()
                b.r.setVisible()
            }

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                b.c.text = LocaleHolder.getGlobalEkycDestinationAddressMissingButton()
                b.q.setGone()
                b.r.setVisible()
            }
        }
    }

    private fun bindUsageVisibility(usage: SimUsage?) {
        val b = binding
        // The calls row shows when voice is unlimited or the total voice is above zero. A null
        // usage or a null total counts as zero and hides it.
        b.A.isVisible = hasDataAllowance(usage)
        // The same texts flag drives three views, so the texts row and its two containers always
        // appear or hide together.
        val freemiumDataAllowed = hasFreemiumData(usage)
        b.z.isVisible = freemiumDataAllowed
        b.A0.isVisible = freemiumDataAllowed
        b.S.isVisible = freemiumDataAllowed
    }

    private fun hasDataAllowance(usage: SimUsage?): Boolean {
        return usage?.isUnlimitedVoice == true || (usage?.totalVoice ?: 0) > 0
    }

    private fun hideUsageViews() {
        binding.apply {
            A.setGone()
            z.setGone()
            A0.setGone()
            S.setGone()
        }
    }

    private fun hasFreemiumData(usage: SimUsage?): Boolean {
        return usage?.isUnlimitedText == true || (usage?.totalText ?: 0) > 0
    }

    private fun bindUsage(simUiData: SimUiData) {
        val b = binding
        val usage = simUiData.usage
        // Once usage is known the progress bars are hidden. Until then the status texts are
        // blanked so a recycled row does not show another SIM's usage.
        if (usage != null) {
            b.t.setGone()
            b.v.setGone()
            b.u.setGone()
            b.B.text = usageStatusText(usage)
            b.N.text = usageDetailText(usage)
            b.P.text = voiceStatusText(usage)
        } else {
            // Show the progress bar and request usage while it is missing
            b.t.setVisible()
            // Usage is fetched lazily: each bind of a row without usage issues a request, and
            // rebinding the same row before usage arrives requests it again.
            usageRequestInterface.requestUsage(simUiData.simItem.getId())
            // Clear usage status texts
            b.B.text = ""
            b.N.text = ""
            b.P.text = ""
        }
    }

    private fun applyUsageTextSize() {
        binding.apply {
            B.applyAutoSizeText(minSp = 13, maxSp = 17)
            P.applyAutoSizeText(minSp = 13, maxSp = 17)
            N.applyAutoSizeText(minSp = 13, maxSp = 17)
        }
    }

    /**
     * These are plain status strings; an unknown status or a null usage gives an empty string.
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

    private fun voiceStatusText(usage: SimUsage?): String {
        // A null status maps through an empty string, and the null branch gives an empty text.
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
        // The integer is the event code the listener dispatches on. The same code is used by a
        // single-country click on the coverage view.
        listener.onItemClick(3338, simUiData, false)
    }

    private fun onTopUpClick(
        listener: MySimListClickListener,
        simUiData: SimUiData,
        v: View,
    ) {
        // The top-up event passes true as its third argument; details and verification pass false.
        listener.onItemClick(3339, simUiData, true)
    }

    private fun onEkycClick(
        listener: MySimListClickListener,
        simUiData: SimUiData,
        v: View,
    ) {
        listener.onItemClick(3344, simUiData, false)
    }

    /**
     * Both branches set visibility, so a recycled non-freemium row hides the freemium views.
     */
    private fun setFreemiumVisible(isFreemium: Boolean, item: SimItem) {
        if (isFreemium) {
            binding.Y.setVisible()
            binding.h.setVisible()
            binding.D.text = LocaleHolder.getFreemiumFreeLabel()
            binding.D.styleSimText(item)
            binding.E.styleSimText(item)
            binding.j.tintSimIcon(item)
        } else {
            binding.h.setGone()
            binding.Y.setGone()
        }
    }

    /**
     * When not unlimited this builds "<count> <sms label>", for example "50 SMS". A null count is
     * formatted as "null".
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

    private fun freeText(isUnlimited: Boolean?, usage: SimUsage?): String {
        return if (isUnlimited == true) {
            LocaleHolder.unlimited
        } else {
            usage?.let { UsageTextFormatter.formatUsageText(it) } ?: ""
        }
    }

    /**
     * When not unlimited this builds "<count> <minutes unit>", for example "120 min". A null count
     * is formatted as "null".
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
     * The background drawable follows the operator style: light operators get the light fill and
     * all others the dark one.
     */
    private fun bindRenewal(b: ItemMySimBinding, simUiData: SimUiData) {
        if (simUiData.isRenewalEnabled) {
            b.x.setVisible()

            if (simUiData.simItem.operator.style == Operator.OperatorStyle.LIGHT) {
                b.w.setBackgroundResource(resources.R.drawable.drawable_f5f5f5_10)
            } else {
                b.w.setBackgroundResource(resources.R.drawable.drawable_121212_10)
            }
            b.l.tintOperatorIcon(simUiData.simItem.operator)
            b.J.applyOperatorGradient(simUiData.simItem.operator)
            b.I.applyOperatorGradient(simUiData.simItem.operator)
            // A null renewal clears the text.
            b.I.text = simUiData.simItem.renewal?.data
        } else {
            b.x.setGone()
        }
    }

    /**
     * The drawable is chosen per bind, so a recycled button always matches the style of the
     * current operator.
     */
    private fun AppCompatButton.styleButtonBackground(item: SimItem) {
        this.background = if (item.operator.style == Operator.OperatorStyle.LIGHT) {
            ContextCompat.getDrawable(
                itemView.context,
                resources.R.drawable.drawable_light_stroke_10,
            )
        } else {
            ContextCompat.getDrawable(
                itemView.context,
                resources.R.drawable.drawable_dark_stroke_10,
            )
        }
    }

    private fun AppCompatButton.styleButtonText(item: SimItem) {
        if (item.operator.style == Operator.OperatorStyle.LIGHT) {
            this.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    resources.R.color.colorExtra14,
                ),
            )
        } else {
            this.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    resources.R.color.colorExtra16,
                ),
            )
        }
    }

    companion object {
        /**
         * The item is inflated with attachToRoot false because RecyclerView attaches the view
         * itself.
         */
        fun from(
            parent: ViewGroup,
            usageRequestInterface: UsageRequestInterface,
        ): MySimViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemMySimBinding.inflate(inflater, parent, false)
            return MySimViewHolder(binding, usageRequestInterface)
        }
    }
}
