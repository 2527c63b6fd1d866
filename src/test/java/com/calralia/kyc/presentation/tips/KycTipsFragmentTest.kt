package com.calralia.kyc.presentation.tips

import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.calralia.kyc.databinding.FragmentKycTipsBinding
import com.calralia.sdk.model.KycProvider
import com.calralia.util.prefs.ImplPreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import usecase.IsUserLoggedInUseCase

// The tips before a package's one-time identity check: an operator whose agreement needs a tick
// lets the user go on only once the box is ticked, and then tells the screen below it was accepted.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class KycTipsFragmentTest {

    @Test
    fun continuingNeedsTheTickedAgreementThenReturnsTheAcceptance() {
        FragmentHost.injectors = listOf(KycTipsFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            screen as KycTipsFragment
            KycTipsFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            KycTipsFragmentMembersInjector.injectViewModelFactory(screen, ImplPreferenceStorage(
                screen.requireContext().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
            ))
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val accepted = mutableListOf<Boolean>()
        activity.supportFragmentManager.setFragmentResultListener(KycTipsFragment.KYC_TIPS_AGREEMENTS_ACCEPTED_KEY, activity) { key, result ->
            accepted += result.getBoolean(key)
        }
        val screen = KycTipsFragment().apply {
            arguments = bundleOf(
                "kycTipsData" to KycTipsData("AGREEMENT_CHECKBOX", "Op Ltd", "https://example.com/privacy", KycProvider.IXREREX),
                "is_one_time" to true,
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        Navigation.setViewNavController(screen.requireView(), NavHostController(activity))
        val binding = FragmentKycTipsBinding.bind(screen.requireView())

        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Boolean>(), accepted)

        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), accepted)
    }
}
