/*
 * Shows a list of AdditionalInfo rows in a RecyclerView, where each row either lists network views
 * or shows one description line picked by the row's type string. submitList replaces the rows.
 * Each bind resets the row's views before the chosen path fills them, because holders are reused.
 * The trailing icon shows either a tagged icon with no action or an info icon that passes its text
 * to tooltipClicked. The operator given at construction is used only to pick the EKYC tooltip.
 * Taps on rows without a network list go to multipleNetworksClicked with the row's operatorID.
 */
package com.calralia.additionalinfo.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.ImageBinder
import app.callback.setGone
import app.callback.setVisible
import com.calralia.additionalinfo.databinding.ItemAdditionalInfoBinding
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Operator
import app.ui.common.createNetworkTextView
import com.calralia.sdk.model.Network
import app.localization.LocaleHolder
import app.localization.ekycOneTimeTooltip
import app.localization.getActivationPolicyFirstUsage
import app.localization.getActivationPolicyInstall
import app.localization.dataAndVoicePlanLabel
import app.localization.dataIncomingCallsPlanLabel
import app.localization.dataOnlyPlanLabel
import app.localization.getEkycDefaultTooltip
import app.localization.getPlanTypeDataVoiceText
import app.localization.ipRoutingInfo
import app.localization.planDataIncomingCallTooltip
import app.localization.planDataTooltip
import app.localization.planDataVoiceTextTooltip
import app.localization.planDataVoiceTooltip
import networkui.AdditionalInfo
import app.resources.DrawableIds

internal class AdditionalInfoAdapter(
    private val operator: Operator?,
    private val multipleNetworksClicked: ((networkId: Int?) -> Unit),
    private val tooltipClicked: ((icon: AppCompatImageView, text: String) -> Unit)
) : RecyclerView.Adapter<AdditionalInfoAdapter.AdditionalInfoViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until the first non-empty submitList.
     */
    private var items: List<AdditionalInfo> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdditionalInfoViewHolder {
        val binding = ItemAdditionalInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AdditionalInfoViewHolder(
            binding,
            operator,
            multipleNetworksClicked,
            tooltipClicked
        )
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun submitList(newList: List<AdditionalInfo>) {
        // An empty list is ignored, so the rows already shown stay on screen. Any other list
        // replaces all rows and redraws them.
        if (newList.isNotEmpty()) {
            items = newList
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    internal class AdditionalInfoViewHolder(
        private val binding: ItemAdditionalInfoBinding,
        private val operator: Operator?,
        private val multipleNetworksClicked: ((networkId: Int?) -> Unit),
        private val tooltipClicked: ((icon: AppCompatImageView, text: String) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        fun bind(item: AdditionalInfo) {
            // Hidden on every bind so a reused holder does not keep an earlier row's icon. Only
            // paths that call showInfoIcon make it visible again.
            binding.trailingIcon.setGone()
            bindNetworks(item, context)

            // The listener is set on every row but acts only when there is no network list, as on
            // MULTIPLE_NETWORK rows, which carry the operator id.
            binding.contentLayout.setOnClickListener {
                if (item.singleNetworkValue == null) multipleNetworksClicked.invoke(item.operatorID)
            }

            binding.titleText.text = item.title
            ImageBinder.bindIcon(binding.leadingIcon, item)
        }

        private fun bindNetworks(item: AdditionalInfo, context: Context) {
            // Clears network views added by an earlier bind of this holder before any new ones are
            // added.
            binding.contentContainer.removeAllViews()

            // Any non-null list takes this path, even an empty one. An empty list leaves the
            // container visible with no children.
            item.singleNetworkValue?.let { networks ->
                binding.descriptionText.setGone()
                binding.contentContainer.setVisible()
                item.infoDialogValue?.let { infoText ->
                    showInfoIcon(infoText, false)
                }
                networks.forEach { network ->
                    binding.contentContainer.addView(
                        (network as Network).createNetworkTextView(context)
                    )
                }
            } ?: run {
                // Rows without a network list fall back to the description text chosen by type.
                bindByType(item)
            }
        }

        private fun bindByType(item: AdditionalInfo) {
            binding.descriptionText.setVisible()
            binding.contentContainer.setGone()

            // Clears every compound drawable the description may hold from an earlier bind.
            binding.descriptionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null,
            )

            // Types not listed here, such as "SINGLE_NETWORK" without networks, set no text on
            // this path.
            when (item.type) {
                "ACTIVATION_TYPE" -> bindActivationType(item)
                "PLAN_TYPE" -> bindPlanType(item)
                "MULTIPLE_NETWORK" -> bindMultipleNetwork(item)
                "EKYC_VALIDATION",
                "CALLING_CREDIT",
                "EKYC",
                "EKYC_RESTRICTION",
                "OTHER_INFO",
                "RECHARGEBILITY",
                "ROUTING_IP" -> bindEkycOrRouting(item)
            }
        }

        private fun bindActivationType(item: AdditionalInfo) {
            // Any other value, including null, gives an empty description.
            binding.descriptionText.text = when (item.value) {
                "installation" -> LocaleHolder.getActivationPolicyInstall()
                "first-usage" -> LocaleHolder.getActivationPolicyFirstUsage()
                else -> ""
            }
        }

        private fun bindPlanType(item: AdditionalInfo) {
            item.value?.let {
                // Matches the raw value against each DataServiceType's type string. No match gives
                // null, which leaves the text empty and shows no icon.
                val serviceType = DataServiceType.entries.find { type -> type.type == item.value }
                binding.descriptionText.text = when (serviceType) {
                    DataServiceType.DATA -> {
                        showInfoIcon(LocaleHolder.planDataTooltip(), false)
                        LocaleHolder.dataOnlyPlanLabel
                    }

                    DataServiceType.DATA_VOICE -> {
                        showInfoIcon(LocaleHolder.planDataVoiceTooltip(), false)
                        LocaleHolder.dataAndVoicePlanLabel
                    }

                    DataServiceType.DATA_VOICE_TEXT -> {
                        showInfoIcon(LocaleHolder.planDataVoiceTextTooltip(), false)
                        LocaleHolder.getPlanTypeDataVoiceText()
                    }

                    DataServiceType.DATA_INCOMING_CALL -> {
                        showInfoIcon(LocaleHolder.planDataIncomingCallTooltip(), false)
                        LocaleHolder.dataIncomingCallsPlanLabel
                    }

                    null -> ""
                }
            }
        }

        private fun bindMultipleNetwork(item: AdditionalInfo) {
            item.value?.let {
                // The same link text is used for the description and the icon, and the icon is
                // shown as tagged, so tapping it opens no tooltip.
                binding.descriptionText.text = it
                showInfoIcon(it, true)
            }
        }

        private fun bindEkycOrRouting(item: AdditionalInfo) {
            if (item.type == "EKYC") {
                operator?.let {
                    // A tooltip shows only when isKycVerify is 1. For example, isKycOneTime true
                    // with isOperatorKyc false gives the one-time tooltip, and any other pair
                    // gives the default one. These are the same tests AdditionalInfoBuilder uses
                    // for the EKYC text, so the text and the tooltip agree.
                    if (it.isKycVerify == 1) {
                        if (it.isKycOneTime && !it.isOperatorKyc) {
                            showInfoIcon(LocaleHolder.ekycOneTimeTooltip(), false)
                        } else {
                            showInfoIcon(LocaleHolder.getEkycDefaultTooltip(), false)
                        }
                    }
                }
            } else if (item.type == "ROUTING_IP") {
                // ROUTING_IP always gets its tooltip. The other grouped types show only their
                // text.
                showInfoIcon(LocaleHolder.ipRoutingInfo(), false)
            }

            // A null value leaves the description text unchanged.
            item.value?.let {
                binding.descriptionText.text = item.value
            }
        }

        // Tagged values only show the icon; the others open a tooltip when it is tapped.
        private fun showInfoIcon(text: String, isTagged: Boolean) {
            binding.trailingIcon.apply {
                setVisible()
                if (isTagged) {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.taggedIcon
                        )
                    )
                    // Clearing the listener and making the icon not clickable stops a reused icon
                    // from still opening a tooltip.
                    setOnClickListener(null)
                    isClickable = false
                } else {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.infoIcon
                        )
                    )
                    // The listener is cleared on the tagged path, so a reused icon does not keep an
                    // earlier tooltip handler.
                    setOnClickListener {
                        tooltipClicked.invoke(this, text)
                    }
                }
            }
        }
    }
}
