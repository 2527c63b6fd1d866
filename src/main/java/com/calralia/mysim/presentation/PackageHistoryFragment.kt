/*
 * Shows a dialog listing an eSIM's past packages. newInstance keeps the list in a field and also
 * as JSON in the arguments. onCreate decodes that JSON back into the field, so a fragment
 * recreated by the system still has its list. onViewCreated keeps only the EXPIRED and FINISHED
 * packages and gives them to PackageListAdapter along with the language identifier. onResume logs
 * the screen view and sets the status bar colour.
 */
package com.calralia.mysim.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.extensions.setStatusBarColor
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getPackageHistoryTitle
import analytics.Mobilytics
import app.resources.ColorIds
import app.resources.StyleIds
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate
import app.util.Identifiable
import com.calralia.mysim.databinding.FragmentPackageHistoryBinding
import com.calralia.sdk.model.PackageInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class PackageHistoryFragment : Hilt_PackageHistoryFragment(LayoutIds.fragmentPackageHistory) {

    private val binding: FragmentPackageHistoryBinding by FragmentViewBindingDelegate(FragmentPackageHistoryBinding::class.java, this)

    @Inject
    lateinit var packageRepository: PreferenceStorage

    @Inject
    lateinit var languageCodeHelper: Identifiable

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Set by newInstance and also stored in the arguments, from which onCreate reads it back when
     * the system recreates the fragment.
     */
    private var userSimPackages: List<PackageInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent or holds null, the field stays null and no adapter is set.
        // Otherwise it replaces the value from newInstance with an equal decoded list.
        userSimPackages = arguments?.getString(KEY_PACKAGES)?.let { Json.decodeFromString(ListSerializer(PackageInfo.serializer()), it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The safe calls skip the animation if the window or its attributes are null.
            window?.attributes?.windowAnimations = StyleIds.MyBottomSheetBottomAnimation
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.PACKAGE_HISTORY)
        // Runs on every resume, so the colour is reapplied when the user returns from another
        // screen.
        setStatusBarColor(ColorIds.color_smoke)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(LocaleHolder.getPackageHistoryTitle())
        // When the list is null, the recycler view gets no adapter and shows nothing.
        userSimPackages?.let { simPackages ->
            val packages = simPackages.filter {
                it.status == "EXPIRED" || it.status == "FINISHED"
            }
            binding.recyclerView.adapter = PackageListAdapter(
                packages = packages,
                language = languageCodeHelper.identifier,
            )
        }

        binding.toolbar.setNavigationOnClickListener {
            // Allowing state loss lets the close work even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_PACKAGES = "user_sim_packages"

        fun newInstance(userSimPackages: List<PackageInfo>?): PackageHistoryFragment {
            val packageHistoryFragment = PackageHistoryFragment()
            // Set on the new instance before it is shown, so the theme applies when the dialog is
            // created.
            packageHistoryFragment.setStyle(STYLE_NORMAL, StyleIds.PackageHistoryDialogTheme)
            packageHistoryFragment.userSimPackages = userSimPackages
            packageHistoryFragment.arguments = Bundle().apply {
                // A null list stores a null string, which onCreate treats as no packages.
                putString(KEY_PACKAGES, userSimPackages?.let { Json.encodeToString(ListSerializer(PackageInfo.serializer()), it) })
            }
            return packageHistoryFragment
        }
    }
}
