/*
 * Shows one banner row per item in a list swapped whole through setItems. Binding picks the
 * roaming or the APN form from each item's flags, fills every text from LocaleHolder, and points
 * the button and detail-line taps at the constructor's callbacks.
 */
package app.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.apnCompletedDialogTitle
import app.localization.carrierPrivilegeBannerSubtitle
import app.localization.getApnBannerSettingsButton
import app.localization.getApnBannerSubtitle
import app.localization.getApnBannerTitle
import app.localization.roamingBannerSubtitle
import app.localization.roamingBannerTitle
import app.localization.roamingSettingsButton
import com.calralia.common.databinding.ItemRoamingApnBinding
import com.calralia.common.io.model.CarrierPrivilege

/**
 * The access-data view's banner pages, one per [CarrierPrivilege]: a roaming banner's button opens
 * the roaming settings, an APN banner's the APN settings (with carrier privilege the APN is only
 * selected there); an APN banner's detail line asks whether the APN step is done, and a tap on it
 * confirms it ([onApnDoneClicked]).
 */
class CoverageAdapter(
    private val onRoamingInfoClicked: () -> Unit,
    private val onApnInfoClicked: () -> Unit,
    private val onApnDoneClicked: () -> Unit,
) : RecyclerView.Adapter<CoverageAdapter.BannerHolder>() {
    private var items: List<CarrierPrivilege> = emptyList()

    fun setItems(items: List<CarrierPrivilege>) {
        // Keeps a copy, so later changes to the caller's list cannot move rows out from under the
        // adapter.
        this.items = items.toList()
        // Redraws every row, since nothing compares the old list with the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(ItemRoamingApnBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = items[position]
        // Holders are recycled between roaming and APN rows, so each branch sets every text and
        // listener, including ones it leaves empty.
        with(holder.binding) {
            if (item.roamingBanner) {
                titleText.text = LocaleHolder.roamingBannerTitle()
                subtitleText.text = LocaleHolder.roamingBannerSubtitle()
                actionButton.text = LocaleHolder.roamingSettingsButton()
                actionButton.setOnClickListener { onRoamingInfoClicked() }
                // Clears the APN branch's detail text and tap from a reused holder; otherwise a
                // roaming row would still confirm the APN step.
                detailText.text = ""
                detailText.setOnClickListener(null)
            } else {
                titleText.text = LocaleHolder.getApnBannerTitle()
                // Only the subtitle depends on carrier privilege; the title, button and detail
                // line are the same either way.
                subtitleText.text = if (item.hasCarrierPrivilege) {
                    LocaleHolder.carrierPrivilegeBannerSubtitle()
                } else {
                    LocaleHolder.getApnBannerSubtitle()
                }
                actionButton.text = LocaleHolder.getApnBannerSettingsButton()
                actionButton.setOnClickListener { onApnInfoClicked() }
                detailText.text = LocaleHolder.apnCompletedDialogTitle()
                // Detail-line taps reach onApnDoneClicked only on APN rows.
                detailText.setOnClickListener { onApnDoneClicked() }
            }
        }
    }

    class BannerHolder(val binding: ItemRoamingApnBinding) : RecyclerView.ViewHolder(binding.root)
}
