/*
 * Sends the receiver an intent whose chosen component is built from a package name, then reads
 * what it published to ShareEvents.appChosen.
 */
package com.calralia.referral.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import share.ShareEvents

// The share chooser's callback: the app the user picked is reported by its name.
@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The activity class name is made up from the package; single() also checks that after each
     * call the replay cache holds exactly one value, so a later report replaces the earlier one.
     */
    private fun chosen(packageName: String): String {
        val intent = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(packageName, "$packageName.Main"))
        ShareBroadcastReceiver().onReceive(context, intent)
        return ShareEvents.appChosen.replayCache.single()
    }

    @Test
    fun thePickedAppIsReportedByItsNameOrItsPackageWhenNotInstalled() {
        // The app's own package resolves to its label, while a package that is not installed is
        // reported as the package name itself.
        assertEquals("Calralia", chosen(context.packageName))
        assertEquals("org.example.chat", chosen("org.example.chat"))
    }
}
