package com.calralia.kyc.presentation.verification

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import android.Manifest
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.util.FeatureFlag
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.process.KycProcessDialogInjector
import com.calralia.kyc.presentation.process.KycProcessViewModel
import org.robolectric.RuntimeEnvironment
import android.view.View
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.di2.DispatcherProvider
import app.dispatch.PackageLookup
import app.esim.ui.MyEsimsViewModel
import app.fetch.flow.FetchState
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.util.Identifiable
import com.calralia.app.databinding.FragmentOneTimeListBinding
import com.calralia.kyc.databinding.FragmentIdentityVerificationBinding
import com.calralia.kyc.databinding.FragmentKycDetailBinding
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragment
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentInjector
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentMembersInjector
import com.calralia.kyc.presentation.verification.kycdetail.ViewState
import com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragmentFieldSetter
import com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragmentInjector
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VerificationStatus
import injection.IdentityVerificationFragment_GeneratedInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import stubs.StubBackend

// The identity screen lists the account's identity checks from the stub backend: its standard check on
// the first page (a rejected one offers to verify again) and a package's one-time checks on a second;
// once the tips are accepted it opens the KYC process, which starts a new check. A one-time check's own
// detail (as the one-time list opens it) reads that package's check and starts a new one for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class IdentityVerificationFragmentTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private val api = stub.client()

    /** Hosts the identity screen (or [screen]) over the stub, its pages and the KYC process with their view models. */
    private fun <T : Fragment> show(screen: T): T {
        val dispatchers = DispatcherProvider { Dispatchers.IO }
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }
        val language = Identifiable { "en" }
        FragmentHost.viewModels = mapOf(
            MyEsimsViewModel::class.java to { MyEsimsViewModel(api) },
            ViewState::class.java to {
                ViewState(IdentityStatusRepository(dispatchers, api), TokenIdentityStatusRepository(dispatchers, api), PackageLookup.createPackageSource(dispatchers, api))
            },
            KycProcessViewModel::class.java to { KycProcessViewModel(api, Mobilytics(emptyList()), tracker) },
        )
        FragmentHost.injectors = listOf(
            IdentityVerificationFragment_GeneratedInjector::class.java, KycDetailFragmentInjector::class.java,
            OneTimeKycListFragmentInjector::class.java, KycProcessDialogInjector::class.java,
        )
        FragmentHost.inject = { screen ->
            when (screen) {
                is IdentityVerificationFragment -> IdentityVerificationFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                is KycDetailFragment -> {
                    KycDetailFragmentMembersInjector.injectEventManager(screen, tracker)
                    KycDetailFragmentMembersInjector.injectLanguageCodeHelper(screen, language)
                }
                is KycProcessDialog -> Unit
                // The one-time list is internal to the app's module: its setter is reached by name.
                else -> OneTimeKycListFragmentFieldSetter::class.java.getMethod("injectFragmentField", screen.javaClass, Identifiable::class.java)
                    .invoke(null, screen, language)
            }
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        return screen.also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun show() = show(IdentityVerificationFragment())

    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    @Test
    fun aRejectedStandardCheckOffersToVerifyAgainBesideThePackagesOneTimeCheck() {
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            api.startKycSession(PackageIdRequest("101"), null, null)
            val standard = (api.startKycSession(null, null, null) as FetchState.Content).value
            stub.completeIdentityCheck(standard.transactionId!!, approved = false)
        }
        val screen = show()

        fun page(tag: String) = screen.childFragmentManager.findFragmentByTag(tag)?.view
        await { page("f0")?.let { FragmentKycDetailBinding.bind(it).stickyButton.visibility == View.VISIBLE } == true }

        assertEquals(View.VISIBLE, FragmentIdentityVerificationBinding.bind(screen.requireView()).lnTabs.visibility)
        assertEquals(View.VISIBLE, FragmentKycDetailBinding.bind(page("f0")!!).stickyButton.visibility)
        FragmentIdentityVerificationBinding.bind(screen.requireView()).viewPager.setCurrentItem(1, false)
        await { page("f1")?.let { FragmentOneTimeListBinding.bind(it).recyclerView.adapter?.itemCount } == 1 }
        assertEquals(1, FragmentOneTimeListBinding.bind(page("f1")!!).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun acceptedTipsStartANewIdentityCheck() {
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.completeIdentityCheck((api.startKycSession(null, null, null) as FetchState.Content).value.transactionId!!, approved = false)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = show()
        await { screen.viewModel.esims.value != null }

        // What the tips screen hands back once its agreement is accepted.
        screen.parentFragmentManager.setFragmentResult("kyc_tips_agreements_accepted", bundleOf("kyc_tips_agreements_accepted" to true))
        await { runBlocking { (api.fetchEsims() as FetchState.Content).value.size } == 2 }

        assertEquals(listOf(VerificationStatus.REJECTED, VerificationStatus.PENDING), runBlocking { (api.fetchEsims() as FetchState.Content).value.map { it.status } })
        assertEquals(1, screen.childFragmentManager.fragments.count { it is KycProcessDialog })
    }

    @Test
    fun aOneTimeChecksOwnDetailShowsThePackagesCheckAndAcceptedTipsStartOneForThatPackage() {
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.completeIdentityCheck((api.startKycSession(null, null, null) as FetchState.Content).value.transactionId!!, approved = true)
            stub.completeIdentityCheck((api.startKycSession(PackageIdRequest("101"), null, null) as FetchState.Content).value.transactionId!!, approved = false)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // As the one-time list opens it: on its own, for the package's check.
        val detail = show(KycDetailFragment().apply {
            arguments = bundleOf("packageId" to "101", "isDestinationRequired" to false, "is_inside_viewpager" to false, "is_from_onetime_list" to true)
        })
        val binding = FragmentKycDetailBinding.bind(detail.requireView())
        await { binding.stickyButton.visibility == View.VISIBLE }

        // The package's rejected check, not the approved standard one, offers to verify again.
        assertEquals(View.VISIBLE, binding.stickyButton.visibility)
        detail.parentFragmentManager.setFragmentResult("kyc_tips_agreements_accepted", bundleOf("kyc_tips_agreements_accepted" to true))
        await { runBlocking { (api.fetchEsims() as FetchState.Content).value.size } == 3 }

        val checks = runBlocking { (api.fetchEsims() as FetchState.Content).value }
        assertEquals(listOf(VerificationStatus.APPROVED, VerificationStatus.REJECTED, VerificationStatus.PENDING), checks.map { it.status })
        assertEquals(101, checks.last().pack?.id)
        assertEquals(1, detail.childFragmentManager.fragments.count { it is KycProcessDialog })
    }

    @After
    fun resetFlag() {
        FeatureFlag.INSTANCE.isEnabled = false
    }
}
