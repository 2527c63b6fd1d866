/*
 * Checks the guards of the two identity launchers, using an Intent-recording callback in place of
 * starting activities. The scan launcher starts nothing without a token, and while the camera
 * permission is missing it requests that permission instead. Once the permission is granted on the
 * shadow application, it hands over one intent for the vendor activity, carrying the token and a
 * datacenter extra. The workflow launcher starts only when both the token and the run id are
 * present.
 */
package identity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ixrerex.defaultui.IxrerexActivity
import com.ixsafen.workflow.IxsafenWorkflow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentityVerificationLauncherTest {

    /**
     * JUnit creates a new instance per test, so each test starts with an empty list.
     */
    private val started = mutableListOf<Intent>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theScanStartsOnlyWithATokenAndTheCameraPermission() {
        // Neither call starts anything: this one has no token, and the next one lacks the camera
        // permission.
        IdentityVerificationLauncher.launchIxrerex(activity, "", started::add)
        IdentityVerificationLauncher.launchIxrerex(activity, "token-1", started::add)
        assertEquals(emptyList<Intent>(), started)
        // Without the camera the launcher asks for it instead of starting the scan.
        assertEquals(
            listOf(Manifest.permission.CAMERA),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList(),
        )

        // Robolectric tracks granted permissions on the application, so granting here makes the
        // activity's check pass.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        IdentityVerificationLauncher.launchIxrerex(activity, "token-1", started::add)

        // single() fails if the launch added no intent or more than one.
        val intent = started.single()
        assertEquals(IxrerexActivity::class.java.name, intent.component?.className)
        assertEquals("token-1", intent.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"))
        // The test never passes a datacenter, so this value is set by the launcher itself.
        assertEquals("EU", intent.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER"))
    }

    @Test
    fun theWorkflowStartsOnlyWithBothTheTokenAndTheRunId() {
        // A real workflow object is created from the activity; the test checks only whether the
        // callback fires.
        val workflow = IxsafenWorkflow.create(activity)

        IdentityVerificationLauncher.launchIxsafen(workflow, "token-1", "", started::add)
        IdentityVerificationLauncher.launchIxsafen(workflow, "", "run-1", started::add)
        assertEquals(emptyList<Intent>(), started)

        IdentityVerificationLauncher.launchIxsafen(workflow, "token-1", "run-1", started::add)
        // One intent, coming from this call, after the two rejected ones added nothing.
        assertEquals(1, started.size)
    }
}
