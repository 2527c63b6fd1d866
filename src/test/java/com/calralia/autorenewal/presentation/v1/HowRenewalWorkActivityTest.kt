package com.calralia.autorenewal.presentation.v1

import robolectric.HiltGraph
import robolectric.root
import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import app.localization.getRenewalsAltMethodDescription
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import injection.HowRenewalWorkActivityInjector
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// How renewals work: the screen the graph injects with the feature flags explains the other payment
// methods while renewals with wallets are on, and its back arrow closes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = HowRenewalWorkActivityTest.App::class)
class HowRenewalWorkActivityTest {

    @Test
    fun withWalletRenewalsOnItExplainsThemAndItsBackArrowClosesIt() {
        val activity = Robolectric.buildActivity(HowRenewalWorkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == LocaleHolder.getRenewalsAltMethodDescription() } })
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    /** The Hilt graph injects the feature flags. */
    class App : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(HowRenewalWorkActivityInjector::class.java) { screen ->
            HowRenewalWorkActivityMembersInjector.injectFeatureFlagUseCase(
                screen as HowRenewalWorkActivity, FeatureFlagChecker { it == FeatureFlag.RenewalsWithGooglePay },
            )
        }

        override fun generatedComponent(): Any = graph.component
    }
}
