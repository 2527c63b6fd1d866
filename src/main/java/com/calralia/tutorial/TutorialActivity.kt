// The onboarding pager AfterSplashActivity opens; written from its Hilt base, the fields the graph injects
// (preferences, analytics, Mobilytics, home navigator), the built tutorial binding and adapter.
package com.calralia.tutorial

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import analytics.Mobilytics
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.localization.LocaleHolder
import app.localization.introStartNowButton
import app.localization.nextLabel
import app.tutorial.TutorialAdapter
import com.calralia.app.databinding.ActivityTutorialBinding
import com.calralia.mobilytics.event.onboarding.TutorialAction
import com.calralia.mobilytics.event.onboarding.TutorialBeginEvent
import com.calralia.mobilytics.event.onboarding.TutorialCompleteEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.HomeNavigator
import preferences.PreferenceStorage

@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var homeNavigator: HomeNavigator

    private lateinit var binding: ActivityTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = TutorialAdapter()
        binding.viewPager.adapter = adapter
        binding.pageIndicator.count = adapter.itemCount
        // The labels are the older tutorial's (its skip and start-now keys) and the app's "next"; the last page's button starts.
        binding.skipButton.text = LocaleHolder.translate("scenes.intro.skip-intro-button")
        binding.nextButton.text = LocaleHolder.nextLabel()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicator.selection = position
                val last = position == adapter.itemCount - 1
                binding.nextButton.text = if (last) LocaleHolder.introStartNowButton else LocaleHolder.nextLabel()
            }
        })
        mobilytics.track(TutorialBeginEvent(TutorialBeginEvent.Params(TutorialAction.SWIPE)))

        // Skip jumps to the last page; leaving is always through the last page's button.
        binding.skipButton.setOnClickListener {
            binding.viewPager.currentItem = adapter.itemCount - 1
        }
        binding.nextButton.setOnClickListener {
            if (binding.viewPager.currentItem < adapter.itemCount - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                completeTutorial()
            }
        }
    }

    private fun completeTutorial() {
        mobilytics.track(
            TutorialCompleteEvent(TutorialCompleteEvent.Params(TutorialAction.CLOSE, binding.viewPager.currentItem + 1))
        )
        eventTracker.setUserProperty(AnalyticsEvent(EventName.completed_tutorial))
        // Stored before leaving, so the tutorial is not shown again on the next launch.
        preferenceStorage.firstTime = false
        homeNavigator.openHome(this)
        finish()
    }
}
