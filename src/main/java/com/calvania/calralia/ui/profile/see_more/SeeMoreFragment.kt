/*
 * Shows a list of further profile items plus the app version, and routes item clicks. Setup in
 * onViewCreated builds the adapter from the view model's item list and sends a screen-view event,
 * while the toolbar back button navigates up. A click on the about item opens a web page whose
 * address comes from localized text with query parameters added. Every other item type goes to the
 * view model.
 */
package com.calvania.calralia.ui.profile.see_more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.calvania.calralia.BuildConfig
import com.calvania.calralia.R
import com.calvania.calralia.ui.profile.see_more.adapters.SeeMoreAdapter
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.uri.UriHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSeeMoreBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class SeeMoreFragment : BaseFragment<FragmentSeeMoreBinding, SeeMoreViewModel>(R.layout.fragment_see_more) {
    override val viewModel: SeeMoreViewModel by viewModels()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject lateinit var localizationManager: LocalizationManager

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() = findNavController().navigateUp()

    private fun initContent() {
        setupAdapter()
        trackScreenView()
    }

    private fun setupAdapter() {
        binding.localizationManager = localizationManager
        // Prefixes the build's version name, so a VERSION_NAME of 2.3.1 shows as v2.3.1.
        binding.version.text = "v${BuildConfig.VERSION_NAME}"
        binding.recyclerView.adapter = SeeMoreAdapter(viewModel.seeMoreItems, localizationManager)
        (binding.recyclerView.adapter as SeeMoreAdapter).setOnItemClick { seeMoreItemType ->
            handleItemClick(seeMoreItemType)
        }
    }

    private fun handleItemClick(seeMoreItemType: SeeMoreItemType) {
        when (seeMoreItemType) {
            SeeMoreItemType.ABOUT_CALRALIA -> {
                openAboutPage()
            }

            else -> {
                viewModel.openSeeMoreItem(seeMoreItemType)
            }
        }
    }

    private fun openAboutPage() {
        // Appends three query parameters to the localized about address; when the helper returns
        // null, the method opens nothing.
        val url = UriHelper.addQueryParameters(
            localizationManager.getText("url.about-us"),
            "utm_source" to "app",
            "utm_medium" to "android",
            "utm_campaign" to "about-examplecorp",
        )
        if (url != null) {
            startWebview(
                title = localizationManager.getText("scenes.about.us.navigation-title"),
                url = url,
            )
        }
    }

    private fun trackScreenView() {
        // A new EventManager is created on each call, and the event carries an empty bundle.
        EventManager()
            .sendEvent(EventCategory(EventName.more_info_screen_viewed, Bundle()))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content setup runs only while viewCreated is false, whereas the back listener below is
        // attached on every call.
        if (!viewCreated) {
            initContent()
            viewCreated = true
        }
        setupNavigation()
    }
}
