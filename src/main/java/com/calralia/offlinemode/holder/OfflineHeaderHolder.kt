/*
 * Fills the header row of the offline eSIM list with tab labels, texts chosen by whether the eSIM
 * is async, the visibility of the button group and the selected-tab styling. The header keeps no
 * tab state: the selected tab arrives with each Header passed to bind, and taps on the two tab
 * buttons go back to the caller's OfflineEsimListClickListener as view ids.
 */
package com.calralia.offlinemode.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.esimInstalledDescription
import app.localization.esimInstalledTitle
import app.localization.esimNotInstalledDescription
import app.localization.esimNotInstalledTitle
import app.localization.archivedEsimsSegment
import app.localization.currentEsimsSegment
import app.localization.myEsimsTitle
import app.localization.getOfflineAsyncEsimDescription
import app.localization.getOfflineAsyncEsimTitle
import com.calralia.offlinemode.OfflineEsimListClickListener
import com.calralia.offlinemode.OfflineSavedEsimAdapter
import com.calralia.offlinemode.databinding.HeaderOfflineSimFragmentBinding

class OfflineHeaderHolder(
    private val binding: HeaderOfflineSimFragmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun from(parent: ViewGroup): OfflineHeaderHolder {
            val binding = HeaderOfflineSimFragmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OfflineHeaderHolder(binding)
        }
    }

    /**
     * Runs on every rebind, so every text, style and listener is set again here instead of being
     * kept from an earlier item.
     */
    fun bind(
        header: OfflineSavedEsimAdapter.OfflineSimAdapterData.Header,
        showButtons: Boolean,
        clickListener: OfflineEsimListClickListener,
        isAsyncEsim: Boolean,
    ) {

        val strings = LocaleHolder

        binding.secondTabButton.text = strings.currentEsimsSegment
        binding.firstTabButton.text = strings.archivedEsimsSegment
        binding.statusText.text = strings.myEsimsTitle

        // Only the subtitle and title texts depend on isAsyncEsim; the price and description texts
        // are the same in both cases.
        if (isAsyncEsim) {
            binding.subtitleText.text = strings.getOfflineAsyncEsimTitle()
            binding.titleText.text = strings.getOfflineAsyncEsimDescription()
        } else {
            binding.subtitleText.text = strings.esimNotInstalledTitle
            binding.titleText.text = strings.esimNotInstalledDescription
        }
        binding.priceText.text = strings.esimInstalledTitle
        binding.descriptionText.text = strings.esimInstalledDescription

        // Visibility is set on each bind, so a recycled header never keeps the previous
        // showButtons state.
        with(binding.group) {
            when {
                showButtons -> setVisible()
                else -> setGone()
            }
        }

        // The selected tab state decides which button is highlighted
        when (header.currentTab) {
            // 1112 highlights the first button, whose text is the archived segment, and 1111
            // highlights the second; any other value leaves both buttons styled as they were
            // before.
            1112 -> {
                binding.firstTabButton.applySelectedStyle()
                binding.secondTabButton.applyUnselectedStyle()
            }

            1111 -> {
                binding.secondTabButton.applySelectedStyle()
                binding.firstTabButton.applyUnselectedStyle()
            }
        }
        // Listeners are replaced on each bind so taps reach the latest clickListener; the first
        // button reports ARCHIVED_VIEW_ID and the second CURRENT_VIEW_ID.
        binding.firstTabButton.setOnClickListener { onPrimaryActionClick(clickListener, it) }
        binding.secondTabButton.setOnClickListener { onSecondaryActionClick(clickListener, it) }

    }


    private fun onPrimaryActionClick(
        listener: OfflineEsimListClickListener,
        view: View,
    ) {
        listener.onItemClick(OfflineEsimListClickListener.ARCHIVED_VIEW_ID)
    }

    private fun onSecondaryActionClick(
        listener: OfflineEsimListClickListener,
        view: View,
    ) {
        listener.onItemClick(OfflineEsimListClickListener.CURRENT_VIEW_ID)
    }

}
