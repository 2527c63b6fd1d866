/*
 * Opens the rewards screen from RewardActivity.newIntent with two rewards and counts the rows the
 * list lays out. The list is measured and laid out by hand at a fixed width, so its rows exist as
 * children without a window layout pass.
 */
package com.calralia.referral.presentation

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.calralia.app.databinding.ActivityRewardBinding
import com.calralia.referral.presentation.model.ZenvedexReward
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.calralia.CalraliaApp
import org.junit.Rule
import robolectric.AppStartRunner
import robolectric.StubApp

// The referral earnings screen lists the rewards it is opened with.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class RewardActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theEarningsOpenedWithAreListed() {
        // The two rewards differ only in their last argument, so both must still appear as
        // separate rows.
        val rewards = arrayListOf(
            ZenvedexReward(3f, "3.00", "$3.00", null, "Ana joined"),
            ZenvedexReward(3f, "3.00", "$3.00", null, "Ben joined"),
        )
        val intent = RewardActivity.newIntent(ApplicationProvider.getApplicationContext(), rewards)
        val activity = Robolectric.buildActivity(RewardActivity::class.java, intent).setup().get()

        // The content view's first child is the inflated layout root that the binding attaches to.
        val binding = ActivityRewardBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // The rows as the list lays them out.
        binding.rewardsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // An exact width of 1080 with an unspecified height puts no limit on how many rows fit, so
        // childCount can be compared with the number of rewards.
        binding.rewardsList.layout(0, 0, binding.rewardsList.measuredWidth, binding.rewardsList.measuredHeight)
        assertEquals(2, binding.rewardsList.childCount)
    }
}
