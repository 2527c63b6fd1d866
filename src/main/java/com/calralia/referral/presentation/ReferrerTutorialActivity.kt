/*
 * Runs a swipeable referral tutorial: onCreate inflates the binding, sets the texts and installs a
 * TutorialAdapter, then setupViews wires the card, the toolbar and a page callback. The callback
 * keeps the indicator and card label in step with the page, and the card advances one page or, on
 * the last page, finishes. setupViews reads the adapter, so it must run after the adapter is set.
 */
package com.calralia.referral.presentation

import com.calralia.mobilytics.event.navigation.ScreenName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.calralia.app.databinding.ActivityReferrerTutorialBinding
import com.calralia.referral.presentation.model.ReferrerTutorialType
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.applyReverseTransition
import app.extensions.setStatusBarColorRes
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.nextLabel
import app.localization.referralTutorialGotItButton
import app.localization.referralTutorialNavigationTitle
import app.resources.ColorIds
import preferences.PreferenceStorage
import analytics.Mobilytics
import referral2.getReferralStrategy
import referral.ui.TutorialAdapter

@AndroidEntryPoint
internal class ReferrerTutorialActivity : HiltReferrerTutorialActivity() {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var helper: PreferenceStorage

    /**
     * Assigned first in onCreate; every other member reads it, so none may run before onCreate.
     */
    private lateinit var binding: ActivityReferrerTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferrerTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.descriptionText.text = LocaleHolder.referralTutorialNavigationTitle()
        binding.titleText.text = LocaleHolder.nextLabel()
        // Must be set before setupViews, whose page callback and card click read the adapter's
        // item count.
        binding.viewPager.adapter = TutorialAdapter(getReferralStrategy())

        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Tracked on each resume rather than once, so returning from another screen logs the
        // screen again and reapplies the status bar colour.
        mobilytics.trackScreen(ScreenName.REFERRAL_HOW_IT_WORKS)
        this.setStatusBarColorRes(ColorIds.tutorialStatusBar)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, which finishes the activity, so this exit uses the same reverse
        // transition as the close and last-page paths.
        applyReverseTransition()
    }

    fun setupViews() {
        binding.card.setOnClickListener(::onNextClicked)
        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last index is itemCount - 1: with three pages, position 2 shows the got-it
                // label and positions 0 and 1 show the next label. A null adapter also falls back
                // to the next label.
                binding.pageIndicator.selection = position
                val adapter = binding.viewPager.adapter
                if (adapter != null && position == adapter.itemCount - 1) {
                    binding.titleText.text = LocaleHolder.referralTutorialGotItButton()
                } else {
                    binding.titleText.text = LocaleHolder.nextLabel()
                }
            }
        })

        // The indicator size comes from the tutorial type entries, not from the adapter.
        binding.pageIndicator.count = ReferrerTutorialType.entries.size
    }

    private fun onNextClicked(view: View) {
        // On the last page the card closes the screen instead of moving; with no adapter the check
        // is skipped and the pager is asked for the next item.
        binding.viewPager.adapter?.let { adapter ->
            if (binding.viewPager.currentItem == adapter.itemCount - 1) {
                finish()
                applyReverseTransition()
                return
            }
        }
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun onCloseClicked(view: View) {
        finish()
        applyReverseTransition()
    }

    companion object {
        /**
         * Builds an intent with no extras; the tutorial content comes from getReferralStrategy
         * inside the activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ReferrerTutorialActivity::class.java)
        }
    }
}
