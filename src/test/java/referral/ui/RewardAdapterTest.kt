/*
 * Builds RewardAdapter over five generated rewards to compare item counts between mode 3332 and
 * mode 0, then creates and binds one row to read two of its text views.
 */
package referral.ui

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calralia.referral.presentation.model.ZenvedexReward
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.ViewIds

// The referral rewards list: mode 3332 (the preview) shows at most three rewards, and a row shows its reward.
@RunWith(RobolectricTestRunner::class)
class RewardAdapterTest {

    /**
     * Reward n has the label "Reward n" and the amount text "US$n.00"; the other fields are not
     * asserted.
     */
    private val rewards = (1..5).map { ZenvedexReward(it.toFloat(), "$it.00", "US$$it.00", null, "Reward $it") }

    @Test
    fun thePreviewModeShowsThreeRewardsAndRowsShowTheirReward() {
        assertEquals(3, RewardAdapter(rewards, "en", 3332).itemCount)
        assertEquals(5, RewardAdapter(rewards, "en", 0).itemCount)

        val adapter = RewardAdapter(rewards, "en", 3332)
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        // Position 1 is the second reward, so the row should show "Reward 2" and "US$2.00".
        adapter.onBindViewHolder(holder, 1)
        val texts = listOf(ViewIds.rewardTextThree, ViewIds.rewardTextOne)
            .map { holder.itemView.findViewById<android.widget.TextView>(it)!!.text.toString() }
        assertEquals(listOf("Reward 2", "US$2.00"), texts)
    }
}
