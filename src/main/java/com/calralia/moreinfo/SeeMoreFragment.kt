/*
 * Presents the more-info screen: a title, a version subtitle and a list of options supplied by the
 * view model, plus an analytics call made each time the view is created. Selecting the about
 * option opens the localized about-us URL, tagged with utm query parameters, as a web page, and
 * every other option is passed to the view model's click handler.
 */
package com.calralia.moreinfo

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.setStatusBarColorFromResource
import app.localization.LocaleHolder
import app.localization.getAboutUsUrl
import app.resources.ColorIds
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.util.uri.UriHelper
import android.os.Bundle
import android.view.View
import com.calralia.moreinfo.adapters.SeeMoreAdapter
import com.calralia.moreinfo.databinding.FragmentSeeMoreBinding
import com.calralia.webview.openWebPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.aboutTitle
import app.localization.moreInfoTitle

@AndroidEntryPoint
internal class SeeMoreFragment : Hilt_SeeMoreFragment<SeeMoreViewModel>(MoreInfoColorIds.colorTextId) {

    private val binding: FragmentSeeMoreBinding by FragmentViewBindingDelegate(FragmentSeeMoreBinding::class.java, this)

    @Inject
    lateinit var eventManager: EventTracker

    override val viewModel: SeeMoreViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar colour is set again whenever the fragment
        // comes back to the foreground.
        setStatusBarColorFromResource(ColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Goes back through the navigation graph rather than finishing the hosting activity.
            findNavController().navigateUp()
        }
    }

    private fun setupViews() {
        bindContent()
        trackScreenViewed()
    }

    private fun openAboutPage() {
        val url = UriHelper.addQueryParameters(
            LocaleHolder.getAboutUsUrl(),
            "utm_source" to "app",
            "utm_medium" to "android",
            "utm_campaign" to "about-examplecorp")
        // addQueryParameters can return null, and in that case no page is opened.
        url?.let { openWebPage(LocaleHolder.aboutTitle, url) }
    }

    private fun bindContent() {
        binding.titleView.text = LocaleHolder.moreInfoTitle
        binding.subtitleView.text = viewModel.getVersionText()
        // Each tapped item is cast to AboutOption before being routed through onItemSelected.
        binding.recyclerView.adapter =
            SeeMoreAdapter(this.viewModel.getSeeMoreItems()) { onItemSelected(it as AboutOption) }
    }

    private fun trackScreenViewed() {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.more_info_screen_viewed,
            )
        )
    }

    private fun onItemSelected(seeMoreItemType: AboutOption) {
        // The about option is handled here and returns early, so the view model's click handler
        // never receives it.
        if (seeMoreItemType == AboutOption.ABOUT_CALRALIA) {
            openAboutPage()
            return
        }
        this.viewModel.onSeeMoreItemClick(seeMoreItemType)
    }
}
