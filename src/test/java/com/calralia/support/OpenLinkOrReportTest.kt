/*
 * Calls openLinkOrReport on a bare FragmentActivity twice, before and after the shadow package
 * manager learns of an activity that handles the link. Each Boolean the callback gets is recorded
 * in order.
 */
package com.calralia.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The contact-us screen's WhatsApp button: the link opens in the app that handles it, or the
// screen is told that none can.
@RunWith(RobolectricTestRunner::class)
class OpenLinkOrReportTest {

    private val link = Uri.parse("https://wa.me/100")

    @Test
    fun `the link opens in the app that handles it, or failure is reported when none can`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()

        activity.openLinkOrReport(link) { results += it }
        // With no handler resolved, the callback gets false and no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The registered intent is ACTION_VIEW with this exact URI, which lets the second call
        // resolve a handler for the link.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, link),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } },
        )
        activity.openLinkOrReport(link) { results += it }

        assertEquals(listOf(false, true), results)
        // nextStartedActivity returns the one activity the second call started, which carries the
        // link as its data.
        assertEquals(link, shadowOf(activity).nextStartedActivity.data)
    }
}
