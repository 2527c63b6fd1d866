// Injector of the referral earnings screen: its Hilt base casts the activity component to it; the component implements it.
package referral.ui;

import com.calralia.referral.presentation.RewardActivity;

public interface RewardComponent {
    void injectRewardActivity(RewardActivity rewardActivity);
}
