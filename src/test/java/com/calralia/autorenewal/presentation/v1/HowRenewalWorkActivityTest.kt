package com.calralia.autorenewal.presentation.v1

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.getRenewalsSavedPaymentDescription
import com.calralia.CalraliaApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.root

// How renewals work, as the eSIM detail starts it (a plain intent) and the app graph injects it: with the feature flags'
// defaults (renewals with wallets off) it explains renewing with the saved payment method, and its back arrow closes it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class HowRenewalWorkActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun itExplainsRenewingWithTheSavedPaymentAndItsBackArrowClosesIt() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HowRenewalWorkActivity::class.java)
        val activity = Robolectric.buildActivity(HowRenewalWorkActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == LocaleHolder.getRenewalsSavedPaymentDescription() } })
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
