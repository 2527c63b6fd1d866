// The graph's IsLiveChatVisibleUseCase (pa.AppComponent builds it over the feature flags): the live chat
// is shown while its flag (android_live_chat_show) is on.
package livechat

import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker

class IsLiveChatVisibleUseCaseImpl(
    private val featureFlags: FeatureFlagChecker,
) : IsLiveChatVisibleUseCase {
    override fun invoke(): Boolean = featureFlags.isEnabled(FeatureFlag.LiveChatShow)
}
