package com.calralia.moreinfo

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The privacy-policy link (the KYC tips screen and more-info use it) opens the privacy screen.
@RunWith(RobolectricTestRunner::class)
class StartPrivacyPolicyTest {

    @Test
    fun `startPrivacyPolicy opens the privacy policy screen`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.startPrivacyPolicy()

        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
