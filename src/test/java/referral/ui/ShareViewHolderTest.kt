/*
 * Inflates a share row, binds a SocialShare to it and clicks its card. It then reads what the
 * activity was asked to start through Robolectric's shadow, and what reached the tracker's
 * setUserProperty. For an app option, the chooser is unwrapped to reach the inner send intent,
 * whose target package and text are checked.
 */
package referral.ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.localization.LocaleHolder
import app.localization.twitterAccountName
import com.calralia.mobilytics.UserProperty
import com.calralia.referral.databinding.ItemShareSocialBinding
import com.calralia.referral.presentation.model.PACKAGE_NAME_TWITTER
import com.calralia.referral.presentation.model.SocialShare
import com.calralia.referral.presentation.model.TYPE_EMAIL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The referral share options: tapping one shares the referral text through that channel and tracks which it was.
@RunWith(RobolectricTestRunner::class)
class ShareViewHolderTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own activity and its own
     * tracked list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
    }

    private fun tap(share: SocialShare) {
        // A fresh binding for each tap, inflated with the activity's LayoutInflater.
        val binding = ItemShareSocialBinding.inflate(LayoutInflater.from(activity))
        ShareViewHolder(binding, "Use code ABC", "Share", tracker).bind(share)
        binding.card.performClick()
    }

    @Test
    fun `an app option shares the text to that app, Twitter with the account name`() {
        tap(SocialShare(packageName = PACKAGE_NAME_TWITTER, bgDrawable = 0, name = "Twitter"))

        // The started intent is the chooser; the app-specific send intent is carried in its
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(PACKAGE_NAME_TWITTER, send.`package`)
        // For this option the text is the given message, a space, and the account name from
        // LocaleHolder.
        assertEquals("Use code ABC " + LocaleHolder.twitterAccountName(), send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf(AnalyticsEvent(EventName.referral_share_option_tapped, mapOf("share_option" to "twitter"))), tracked)
    }

    @Test
    fun `the email option is tracked even when no mail app opens`() {
        tap(SocialShare(bgDrawable = 0, name = "Email", type = TYPE_EMAIL))

        // nextStartedActivity returns null when no intent was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(AnalyticsEvent(EventName.referral_share_option_tapped, mapOf("share_option" to "email"))), tracked)
    }
}
