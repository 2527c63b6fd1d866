/*
 * Turns one saved GardaTix into a row of the offline eSIM list. bind first maps it to a SimItem
 * with toSimItem, then uses that item's operator to style the labels, icons and backgrounds. It
 * picks the coverage text from the operator's country count and themes the action button by
 * operator style. Taps reach an OfflineEsimListClickListener together with the original GardaTix
 * and a view id.
 */
package com.calralia.offlinemode.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.getCoverageCountriesLabel
import app.localization.getCoverageLabel
import app.localization.getEsimItemIccidLabel
import app.localization.OFFLINE_MODE_ESIMS_ACCESS_DATA_BUTTON_TITLE
import app.resources.ColorIds
import app.resources.DrawableIds
import app.util.loadResponsiveImage
import app.util.setOperatorBackground
import app.util.setOperatorBackgroundColor
import app.util.styleSimText
import app.util.tintSimIcon
import com.calralia.offlinemode.OfflineEsimListClickListener
import com.calralia.offlinemode.databinding.ItemOfflineSimBinding
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.SimItem

class OfflineSavedSimViewHolder(
    private val binding: ItemOfflineSimBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once when the holder is built, before any bind, so that the layout's start, top,
     * end and bottom drawables can be restored after a single-country row has cleared them on this
     * recycled view.
     */
    private val dataTextDrawables = binding.dataText.compoundDrawablesRelative

    companion object {

        fun from(parent: ViewGroup): OfflineSavedSimViewHolder {
            val binding = ItemOfflineSimBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OfflineSavedSimViewHolder(binding)
        }
    }

    private fun onSimItemClick(
        listener: OfflineEsimListClickListener,
        gardaTix: GardaTix,
        view: View,
    ) {
        listener.onItemClick(OfflineEsimListClickListener.DETAILS_VIEW_ID, gardaTix, false)
    }

    private fun onSimItemTap(
        listener: OfflineEsimListClickListener,
        gardaTix: GardaTix,
        view: View,
    ) {
        listener.onItemClick(OfflineEsimListClickListener.DETAILS_VIEW_ID, gardaTix, false)
    }

    /**
     * Reports a coverage tap only when the operator covers more than one country; with one or zero
     * countries the tap does nothing.
     */
    private fun onOperatorsClick(
        item: SimItem,
        listener: OfflineEsimListClickListener,
        gardaTix: GardaTix,
        view: View
    ) {
        if (item.operator.country.size > 1) {
            listener.onItemClick(OfflineEsimListClickListener.CONERAGE_VIEW_ID, gardaTix, false)
        }
    }

    /**
     * Builds the SimItem that the styling helpers take: null archived, installed and WellaNix
     * flags become false, and notification support, freemium and packages are fixed to false,
     * false and empty.
     */
    private fun toSimItem(gardaTix: GardaTix): SimItem {
        return SimItem(
            id = gardaTix.id,
            iccid = gardaTix.iccid ?: "",
            isArchived = gardaTix.isArchived ?: false,
            isInstalled =gardaTix.isInstalled ?: false,
            operator = gardaTix.operator,
            hasNotificationSupport = false,
            hasWellaNix = gardaTix.androidWellaNix ?: false,
            label = gardaTix.label,
            isFreemium = false,
            packagesInfo = emptyList(),
        )
    }

    fun bind(
        gardaTix: GardaTix,
        clickListener: OfflineEsimListClickListener,
    ) {

        val item = toSimItem(gardaTix)

        with(binding) {

            val strings = LocaleHolder

            // Style labels and texts
            detailsLayout.setOperatorBackground(item.operator)

            // A null label falls back to the operator title.
            priceText.text = item.label ?: item.operator.title
            priceText.styleSimText(item)

            dividerView.setOperatorBackgroundColor(item.operator)
            indicatorView.setOperatorBackgroundColor(item.operator)

            iconImage.tintSimIcon(item)

            subtitleText.text = strings.getEsimItemIccidLabel()
            subtitleText.styleSimText(item)

            titleText.text = item.iccid
            titleText.styleSimText(item)

            statusText.text = strings.getCoverageLabel()
            statusText.styleSimText(item)

            logoImage.tintSimIcon(item)

            dataText.styleSimText(item)

            spacerView.setOperatorBackgroundColor(item.operator)

            flagImage.loadResponsiveImage(item.operator.image?.url)

            // single() needs exactly one element, which the size check ensures. For three
            // countries the else branch shows "3 " followed by the countries label and restores
            // the captured drawables; zero countries also takes the else branch.
            if (item.operator.country.size == 1) {
                val country = item.operator.country.single()
                dataText.text = country.title
                dataText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                dataText.text = "${item.operator.country.size} ${strings.getCoverageCountriesLabel()}"
                dataText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    dataTextDrawables[0], dataTextDrawables[1], dataTextDrawables[2], dataTextDrawables[3]
                )
            }

            actionButton.text = strings.OFFLINE_MODE_ESIMS_ACCESS_DATA_BUTTON_TITLE

            // As expressions these whens must cover every OperatorStyle, so a new style needs a
            // branch in both; LIGHT and DARK each pick their own button drawable and text color.
            val backgroundDrawable = when (item.operator.style) {
                Operator.OperatorStyle.LIGHT -> {
                    ContextCompat.getDrawable(root.context, DrawableIds.actionButtonLight)
                }
                Operator.OperatorStyle.DARK -> {
                    ContextCompat.getDrawable(root.context, DrawableIds.actionButtonDark)
                }
            }
            actionButton.background = backgroundDrawable

            val actionTextColor = when (item.operator.style) {
                Operator.OperatorStyle.LIGHT -> ContextCompat.getColor(root.context, ColorIds.actionTextLight)
                Operator.OperatorStyle.DARK -> ContextCompat.getColor(root.context, ColorIds.actionTextDark)
            }

            actionButton.setTextColor(actionTextColor)

            actionButton.setOnClickListener { onSimItemClick(clickListener, gardaTix, it) }
            actionButton.setOnClickListener { onSimItemTap(clickListener, gardaTix, it) }
            // The footer passes item so onOperatorsClick can check the country count, while the
            // listener itself receives gardaTix.
            footerLayout.setOnClickListener { onOperatorsClick(item, clickListener, gardaTix, it) }
        }

    }
}
