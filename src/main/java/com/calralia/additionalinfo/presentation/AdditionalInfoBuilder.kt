/*
 * Turns one Operator into the ordered AdditionalInfo rows that AdditionalInfoAdapter shows. Each
 * type string must be one the adapter's bindByType or network path handles. A null operator gives
 * an empty list. Otherwise the rows come in this order: network, plan type, activation, calling
 * credit, EKYC, EKYC validity, EKYC restriction, top-up, IP routing and other info, with each
 * optional row added only when its source value is present. A separate helper builds one styled
 * text view for a network.
 */
package com.calralia.additionalinfo.presentation

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PlanRegion
import app.ui.common.getNetworkDrawable
import app.localization.LocaleHolder
import app.localization.activationPolicyLabel
import app.localization.callingCreditLabel
import app.localization.ekycNoLabel
import app.localization.ekycRequiredLabel
import app.localization.getGlobalEkycLabel
import app.localization.ekycValidationHour
import app.localization.ekycValidityLabel
import app.localization.ipRoutingLabel
import app.localization.ipRoutingNoLabel
import app.localization.ipRoutingYesText
import app.localization.networkLabel
import app.localization.networkTooltipContent
import app.localization.otherInfoTitle
import app.localization.planTypeLabel
import app.localization.rechargeabilityNoLabel
import app.localization.rechargeabilityYesLabel
import networkui.AdditionalInfo
import app.resources.StyleIds
import app.resources.ViewIds
import app.localization.getEkycDefaultInfo
import app.localization.getEkycOneTimeInfo
import app.localization.getEkycRestrictionInfo
import app.localization.getMultipleNetworkLink
import app.localization.getTopUpOptionLabel

internal object AdditionalInfoBuilder {

    fun buildAdditionalInfo(
        operator: Operator?,
        callingCredit: String? = null,
        isIpRoutingEnabled: Boolean
    ): ArrayList<AdditionalInfo> {
        val additionalInfoList = arrayListOf<AdditionalInfo>()
        operator?.let {
            // A local operator gets a SINGLE_NETWORK row only when it has networks, and otherwise
            // no network row at all. Other regions get a MULTIPLE_NETWORK link row whose operator
            // id the adapter passes on when the row is tapped.
            if (it.type == PlanRegion.LOCAL.type) {
                if (it.networks.isNotEmpty()) {
                    // A non-null singleNetworkValue makes the adapter list the networks and ignore
                    // row taps.
                    additionalInfoList.add(
                        AdditionalInfo(
                            type = "SINGLE_NETWORK",
                            title = LocaleHolder.networkLabel(),
                            singleNetworkValue = operator.networks,
                            infoDialogValue = LocaleHolder.networkTooltipContent,
                        ),
                    )
                }
            } else {
                additionalInfoList.add(
                    AdditionalInfo(
                        type = "MULTIPLE_NETWORK",
                        title = LocaleHolder.networkLabel(),
                        operatorID = operator.id,
                        value = LocaleHolder.getMultipleNetworkLink(),
                    )
                )
            }
            // The raw plan type stays unconverted here. The adapter matches it against
            // DataServiceType to choose the label and tooltip.
            additionalInfoList.add(
                AdditionalInfo(
                    type = "PLAN_TYPE", title = LocaleHolder.planTypeLabel, value = operator.rawPlanType,
                ),
            )
            additionalInfoList.add(
                AdditionalInfo(
                    type = "ACTIVATION_TYPE", title = LocaleHolder.activationPolicyLabel(), value =
                    operator.activationPolicy,
                )
            )
            // Added only when the caller passes a calling credit, which defaults to null.
            callingCredit?.let {
                additionalInfoList.add(
                    AdditionalInfo(
                        type = "CALLING_CREDIT",
                        title = LocaleHolder.callingCreditLabel,
                        value = callingCredit
                    )
                )
            }

            // With isKycVerify 1, isKycOneTime true and isOperatorKyc false, the value is the
            // required label, then " - ", then the one-time info. Any other isKycVerify gives only
            // the no label.
            additionalInfoList.add(
                AdditionalInfo(
                    type = "EKYC",
                    title = LocaleHolder.getGlobalEkycLabel(),
                    value = if (operator.isKycVerify == 1) "${LocaleHolder.ekycRequiredLabel} - ${
                        if (operator.isKycOneTime && !operator.isOperatorKyc) LocaleHolder.getEkycOneTimeInfo() else LocaleHolder.getEkycDefaultInfo()
                    }" else LocaleHolder.ekycNoLabel
                )
            )
            val ekycValidation = operator.kycExpiryDuration

            ekycValidation?.let {
                additionalInfoList.add(
                    AdditionalInfo(
                        type = "EKYC_VALIDATION",
                        title = LocaleHolder.ekycValidityLabel(),
                        value = LocaleHolder.ekycValidationHour(ekycValidation.toInt().toString())
                    )
                )
            }

            val ekycRestriction = operator.kycRestriction
            ekycRestriction?.let {
                // An empty restriction string adds no row, just as a null one does.
                if (it.isNotEmpty()) {
                    additionalInfoList.add(
                        AdditionalInfo(
                            type = "EKYC_RESTRICTION",
                            title = LocaleHolder.getEkycRestrictionInfo(),
                            value = ekycRestriction
                        )
                    )
                }
            }

            // Always added, reading yes or no from the rechargeability flag.
            val isRechargeable = operator.rechargeability
            additionalInfoList.add(
                AdditionalInfo(
                    type = "RECHARGEBILITY",
                    title = LocaleHolder.getTopUpOptionLabel(),
                    value = isRechargeable.let { isRechargeable ->
                        if (isRechargeable) LocaleHolder.rechargeabilityYesLabel() else LocaleHolder.rechargeabilityNoLabel()
                    },
                )
            )

            // Needs both the caller's flag and a non-null isRouting. If either is missing, no
            // routing row is added.
            if (isIpRoutingEnabled) {
                operator.isRouting?.let { isRoutingSupported ->
                    additionalInfoList.add(
                        AdditionalInfo(
                            type = "ROUTING_IP",
                            title = LocaleHolder.ipRoutingLabel(),
                            value = isRoutingSupported.let { isRoutingSupported ->
                                if (isRoutingSupported) LocaleHolder.ipRoutingYesText() else LocaleHolder.ipRoutingNoLabel()
                            },
                        )
                    )
                }
            }
            operator.otherInfo?.let { otherInfo ->
                additionalInfoList.add(
                    AdditionalInfo(
                        type = "OTHER_INFO",
                        title = LocaleHolder.otherInfoTitle(),
                        value = otherInfo
                    )
                )
            }
        }
        return additionalInfoList
    }


    /**
     * Builds a wrap-content text view with the network name, the network's drawable at the
     * relative end, and a top margin and drawable padding taken from dimension resources.
     */
    fun createNetworkView(network: Network, context: Context): AppCompatTextView =
        AppCompatTextView(context).apply {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            TextViewCompat.setTextAppearance(
                this,
                StyleIds.networkTextAppearance
            )


            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                network.getNetworkDrawable(context),
                null
            )
            text = network.network
            layoutParams.topMargin = context.resources.getDimensionPixelSize(ViewIds.networkTopMargin)
            this.layoutParams = layoutParams
            compoundDrawablePadding = context.resources.getDimensionPixelSize(ViewIds.networkDrawablePadding)
        }

}
