/*
 * Shows a dialog listing a user's finished packages. The list is passed to newInstance and kept in
 * a field; onViewCreated keeps only EXPIRED and FINISHED entries. It hands them, with the current
 * language code, to UserZentaLixAdapter. Every resume logs the screen and recolours the status
 * bar, and the toolbar's navigation button closes the dialog.
 */
package com.calralia.ui.mysims

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.setStatusBarColor
import com.calralia.app.databinding.FragmentPackageHistoryBinding
import cb.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import fc.DialogStyles
import javax.inject.Inject
import ke.OrderedPackage
import o9.KycStrings
import o9.historyTitle
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.res.LayoutIds
import ya.LanguageCodeHelper

@AndroidEntryPoint
class PackageHistoryFragment :
    DialogFragment(LayoutIds.fragmentPackageHistory) {

    private val binding: FragmentPackageHistoryBinding by ViewBindingDelegate(FragmentPackageHistoryBinding::class.java, this)
    /**
     * When this is null, no adapter is attached and the list stays empty.
     */
    private var userSimPackages: List<OrderedPackage>? = null

    @Inject
    lateinit var settingsStore: PreferenceStorage

    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    @Inject
    lateinit var mobilytics: Mobilytics

    companion object {

        fun newInstance(userSimPackages: List<OrderedPackage>?) =
            PackageHistoryFragment().apply {
                // The style is set before the dialog exists, which is required for it to take
                // effect.
                setStyle(DialogFragment.STYLE_NORMAL, DialogStyles.packageHistoryTheme)
                this.userSimPackages = userSimPackages
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null, so the animation is set only when a window exists.
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimations
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog logs the screen again.
        mobilytics.track(ScreenName.PACKAGE_HISTORY)
        setStatusBarColor(ColorResources.statusBar)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView.text = KycStrings.historyTitle()
        userSimPackages?.let { packages ->
            val historyList =
                packages.filter { it.status == "EXPIRED" || it.status == "FINISHED" }
            binding.recyclerView.adapter =
                UserZentaLixAdapter(historyList, languageCodeHelper.currentLanguageCode())
        }

        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
