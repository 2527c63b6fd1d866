/*
 * Runs a paged referral tutorial in a ViewPager2 whose adapter onCreate builds from
 * ReferrerTutorialPages.items(). Tapping the card moves to the next page, or finishes the activity
 * with its exit transition when the last page is showing; the toolbar close button and system back
 * also finish with that transition. A page-change callback keeps the page indicator and the title
 * text in step with the visible page. onResume records the screen with analytics and sets the
 * status bar color.
 */
package com.calralia.ui.referrer.activities

import com.calralia.mobilytics.event.navigation.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import bb.applyExitTransition
import bb.applyStatusBarColor
import cj.ReferrerTutorialAdapter
import com.calralia.app.databinding.ActivityReferrerTutorialBinding
import com.calralia.shared.type.ReferrerTutorialType
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import javax.inject.Inject
import o9.LocalizationKey
import o9.Strings
import re.ReferrerTutorialPages
import preferences.PreferenceStorage
import analytics.Mobilytics

@AndroidEntryPoint
class ReferrerTutorialActivity : BaseReferrerActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(
            context,
            ReferrerTutorialActivity::class.java
        )
    }

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics


    private lateinit var binding: ActivityReferrerTutorialBinding

    private fun onNextClicked(view: View) {
        // On the last page the tutorial closes instead of advancing
        if (binding.viewPager.currentItem == binding.viewPager.adapter?.itemCount?.minus(1)) {
            finish()
            applyExitTransition()
            return
        }

        // Moving the page fires onPageSelected, which updates the indicator and the title.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
    }

    private fun onCloseClicked(view: View) {
        finish()
        applyExitTransition()
    }


    private fun setupViews() {
        binding.card.setOnClickListener { onNextClicked(it) }
        binding.toolbar.setNavigationOnClickListener {
            onCloseClicked(it)
        }
        binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    binding.pageIndicator.setSelection(position)

                    // This is the same last-page test as in onNextClicked, so the title shows the
                    // last-page text on exactly the page where a tap closes the tutorial.
                    if (position == binding.viewPager.adapter?.itemCount?.minus(1)) {
                        binding.titleText.text = Strings.tutorialLastPageText(LocalizationKey.REFERRER_SCREEN_TITLE)
                    } else {
                        binding.titleText.text = Strings.tutorialNextPageText(LocalizationKey.REFERRER_SCREEN_TITLE)
                    }
                }
            })
        }

        // The indicator count comes from the number of ReferrerTutorialType entries, not from the
        // adapter's item count.
        binding.pageIndicator.setCount(ReferrerTutorialType.entries.size)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        applyExitTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReferrerTutorialBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.descriptionText.text = Strings.tutorialDescriptionText(LocalizationKey.REFERRER_SCREEN_TITLE)
        // The title starts with the next-page text, which matches the first page when the tutorial
        // has more than one page.
        binding.titleText.text = Strings.tutorialNextPageText(LocalizationKey.REFERRER_SCREEN_TITLE)

        binding.viewPager.adapter = ReferrerTutorialAdapter(ReferrerTutorialPages.items())

        setupViews()
    }

    override fun onResume() {
        super.onResume()

        mobilytics.trackScreen(ScreenName.REFERRAL_HOW_IT_WORKS)

        applyStatusBarColor(ColorResources.backgroundResource)
    }
}
