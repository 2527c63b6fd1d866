package com.calralia.kyc.presentation.tips

import androidx.navigation.fragment.NavHostFragment
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.kyc.databinding.FragmentKycTipsBinding
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentDirections
import com.calralia.sdk.model.KycProvider
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitValue
import robolectric.idleWhile

// The tips before a package's one-time identity check, in home's graph over the app graph, with the arguments a
// one-time check's detail gives it: an operator whose agreement needs a tick lets the user go on only once the box is
// ticked, and then tells the screen below it was accepted and closes.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class KycTipsFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun continuingNeedsTheTickedAgreementThenReturnsTheAcceptance() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val accepted = mutableListOf<Boolean>()
        host.childFragmentManager.setFragmentResultListener(KycTipsFragment.KYC_TIPS_AGREEMENTS_ACCEPTED_KEY, home) { key, result ->
            accepted += result.getBoolean(key)
        }
        val tips = KycDetailFragmentDirections.toKycTips(KycTipsData("AGREEMENT_CHECKBOX", "Op Ltd", "https://example.com/privacy", KycProvider.IXREREX))
            .setOneTime(true)
        host.navController.navigate(R.id.kycTipsFragment, tips.arguments)
        val screen = awaitValue { host.childFragmentManager.primaryNavigationFragment as? KycTipsFragment }
        val binding = FragmentKycTipsBinding.bind(screen.requireView())

        binding.actionButton.performClick()
        idleWhile { false }
        assertEquals(emptyList<Boolean>(), accepted)

        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        idleWhile { accepted.isEmpty() }
        assertEquals(listOf(true), accepted)
        assertEquals(R.id.storeFragment, host.navController.currentDestination?.id)
    }
}
