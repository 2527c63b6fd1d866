/*
 * Shows an informational screen with a title, a version label and a list of options taken from the
 * view model. When the view is created it fills that content, hands the options to an adapter with
 * a click handler and logs a screen-viewed analytics event. The toolbar's navigation click calls
 * f0 on the navigation controller. The about option opens a web view on a localized URL with
 * tracking parameters added, and every other option is passed to the view model.
 */
package com.calralia.ui.profile.seemore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import com.calralia.app.R
import com.calralia.app.databinding.FragmentSeeMoreBinding
import com.calralia.ui.profile.seemore.adapters.SeeMoreAdapter
import com.calralia.util.uri.UriHelper
import com.calralia.webview.WebViewLauncher
import dagger.hilt.android.AndroidEntryPoint
import extensions.setStatusBarColor
import javax.inject.Inject
import app.localization.KycStringKeys
import app.localization.aboutTitle
import app.localization.getSeeMoreTitle
import com.calralia.moreinfo.AboutOption
import seemore.SeeMoreViewModel
import viewbinding.ViewBindingDelegate
import app.localization.LocaleHolder
import app.localization.getAboutUsUrl

@AndroidEntryPoint
class SeeMoreFragment : Hilt_SeeMoreFragment<SeeMoreViewModel>(R.layout.fragment_see_more) {

    private val binding by ViewBindingDelegate(FragmentSeeMoreBinding::class.java, this)
    private val viewModel: SeeMoreViewModel by viewModels()

    /**
     * Filled by Hilt field injection before onViewCreated runs, so the screen-viewed event can use
     * it.
     */
    @Inject
    lateinit var eventManager: EventManager

    override fun getViewModel(): SeeMoreViewModel = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupToolbar()
    }

    /**
     * Set on every resume, not only at creation, so the color is applied again whenever the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor(R.color.white)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().f0()
        }
    }

    private fun setupViews() {
        setupContent()
        trackMoreInfoScreenViewed()
    }

    /**
     * The three utm parameters mark the visit as coming from the Android app's about page; if
     * addQueryParameters returns null, no web view opens.
     */
    private fun openAboutCalralia() {
        UriHelper.addQueryParameters(
            LocaleHolder.getAboutUsUrl(),
            "utm_source" to "app",
            "utm_medium" to "android",
            "utm_campaign" to "about-us",
        )?.let { url ->
            WebViewLauncher.open(
                this,
                KycStringKeys.aboutTitle,
                url,
            )
        }
    }

    /**
     * Inside with(binding) the bare view names resolve to the binding's views; the version label
     * is a fixed string, not read at runtime.
     */
    private fun setupContent() = with(binding) {
        titleText.text = KycStringKeys.getSeeMoreTitle()
        versionText.text = "v1.54.4"

        recyclerView.adapter = SeeMoreAdapter(viewModel.seeMoreItems) { item ->
            handleItemClick(item)
        }
    }

    private fun trackMoreInfoScreenViewed() {
        eventManager.sendEvent(AnalyticsEvent(EventName.more_info_screen_viewed))
    }

    /**
     * Only the about option is handled here; every other value goes to the view model.
     */
    private fun handleItemClick(seeMoreItemType: AboutOption) {
        when (seeMoreItemType) {
            AboutOption.ABOUT_CALRALIA -> openAboutCalralia()
            else -> viewModel.onItemSelected(seeMoreItemType)
        }
    }
}
