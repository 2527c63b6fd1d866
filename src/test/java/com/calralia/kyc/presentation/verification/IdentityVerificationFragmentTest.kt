package com.calralia.kyc.presentation.verification

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.notVerifiedLabel
import app.localization.verificationStatusVerifying
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.FragmentOneTimeListBinding
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.kyc.databinding.CvIdentityCardBinding
import com.calralia.kyc.databinding.FragmentIdentityVerificationBinding
import com.calralia.kyc.databinding.FragmentKycDetailBinding
import com.calralia.kyc.databinding.FragmentKycTipsBinding
import com.calralia.kyc.databinding.ItemKycBinding
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.process.KycProcessViewModel
import com.calralia.kyc.presentation.tips.KycTipsFragment
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragment
import com.calralia.kycdialog.KycDialogActivity
import com.calralia.kycdialog.KycStatusNotification
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.VerificationStatus
import com.calralia.ui.profile.ProfileFragment
import com.calralia.ui.store.packagedetail.PackageDetailFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.result.IxrerexResult
import com.ixsafen.workflow.IxsafenWorkflow
import kotlinx.coroutines.runBlocking
import app.util.FeatureFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitValue
import robolectric.firstCountrysPackages
import robolectric.frames
import robolectric.idleWhile
import robolectric.signIn
import robolectric.tapBuy

// The identity screen as the profile opens it, over the app graph and the stub backend: the account's standard check on
// the first page (a rejected one shows the backend's reason and offers to verify again) and a package's one-time checks
// on a second. Verifying again goes through the tips to the KYC process, which starts a new check and the vendor's scan;
// an approved scan reloads the list. A one-time check's own detail (as its row opens it) reads that package's check and
// starts one for it: for Eurolink's package with the second vendor, whose finished workflow leaves it pending. A KYC
// push's result dialog, opened over the screen, makes it read the checks again.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class IdentityVerificationFragmentTest {

    @get:Rule
    val app = StubApp()

    // The KYC process raises the app-wide flag that a KYC result came in.
    @After
    fun resetFlag() {
        FeatureFlag.INSTANCE.isEnabled = false
    }

    private lateinit var sdk: SdkApi
    private lateinit var home: HomeActivity
    private val host get() = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    private fun checks() = runBlocking { (sdk.fetchEsims() as FetchState.Content).value }

    private fun startCheck(packageId: String?, approved: Boolean, reason: String? = null) = runBlocking {
        val check = (sdk.startKycSession(packageId?.let { PackageIdRequest(it) }, null, null) as FetchState.Content).value
        app.stub.completeIdentityCheck(check.transactionId!!, approved, reason)
    }

    private inline fun <reified T : Fragment> awaitScreen(): T = awaitValue { host.childFragmentManager.primaryNavigationFragment as? T }

    /** Signed in, home's profile tab and its identity item: the identity screen. */
    private fun openIdentityScreen(): IdentityVerificationFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        FragmentProfileBinding.bind(awaitScreen<ProfileFragment>().requireView()).seventhLabel.performClick()
        return awaitScreen()
    }

    /** The one-time page's first row, bound. */
    private fun firstOneTimeRow(screen: IdentityVerificationFragment): ItemKycBinding {
        // Swiped to the one-time page (the tab's own smooth scroll needs frames that Robolectric's paused clock never draws).
        // The pager gets its pages once the checks load; a swipe before that is lost.
        val pager = FragmentIdentityVerificationBinding.bind(awaitValue { screen.view }).viewPager
        awaitValue { pager.adapter?.takeIf { it.itemCount > 1 } }
        pager.setCurrentItem(1, false)
        val list = awaitValue {
            screen.childFragmentManager.findFragmentByTag("f1")?.view?.let { FragmentOneTimeListBinding.bind(it).recyclerView }
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return ItemKycBinding.bind(rows.onCreateViewHolder(list, 0).also { rows.onBindViewHolder(it, 0) }.itemView)
    }

    /** Taps the detail's verify-again button and continues on the tips screen. */
    private fun verifyAgain(detail: FragmentKycDetailBinding) {
        CvStickyButtonBinding.bind(detail.stickyButton.getChildAt(0)).button.performClick()
        FragmentKycTipsBinding.bind(awaitScreen<KycTipsFragment>().requireView()).actionButton.performClick()
    }

    @Test
    fun theProfilesIdentityItemListsTheChecksAndVerifyingAgainRunsTheKycProcess() {
        app.signIn()
        sdk = appSdk
        startCheck(null, approved = false, reason = "document_blurry")
        startCheck("101", approved = false)
        val screen = openIdentityScreen()

        val standard = awaitValue { screen.childFragmentManager.findFragmentByTag("f0")?.view?.let { FragmentKycDetailBinding.bind(it) } }
        idleWhile { standard.stickyButton.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, standard.stickyButton.visibility)
        // Only the raw reason came (no translation): it is looked up as a key, and no text loaded for it shows the key.
        assertEquals(View.VISIBLE, standard.cvRejectReason.visibility)
        assertEquals("document_blurry", standard.cvRejectReason.tvDescription!!.text.toString())
        assertEquals(View.VISIBLE, FragmentIdentityVerificationBinding.bind(screen.requireView()).lnTabs.visibility)

        verifyAgain(standard)
        val scan = awaitValue { shadowOf(home).nextStartedActivityForResult?.intent }
        val identity = awaitScreen<IdentityVerificationFragment>()
        val process = identity.childFragmentManager.fragments.filterIsInstance<KycProcessDialog>().single()
        val check = ViewModelProvider(process)[KycProcessViewModel::class.java].sessionResult.value!!.peekContent()
        assertEquals(check.token, scan.getStringExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"))
        assertEquals(listOf(VerificationStatus.PENDING, VerificationStatus.REJECTED), checks().map { it.status })

        // The vendor's servers are not rebuilt: the test approves the check and hands back the scan's success.
        app.stub.completeIdentityCheck(check.transactionId!!, approved = true)
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", IxrerexResult(true, null)))
        idleWhile { process.isAdded }
        assertEquals(false, process.isAdded)
        assertEquals(VerificationStatus.APPROVED, checks().first().status)
    }

    @Test
    fun aNewAccountVerifiesForAPackageFromItsDetailAndSeesItPendingBesideItsStandardStatusNotVerified() {
        app.signIn()
        sdk = appSdk
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Store -> Japan (the second country) -> Sakura Data's package, whose operator asks identity with the destination.
        val shop = Home()
        tapBuy(shop.firstCountrysPackages(row = 1))
        val detail = shop.shown(PackageDetailFragment::class.java)
        val verify = FragmentPackageDetailBinding.bind(detail.requireView()).secondaryButton
        // The button shows at once; it verifies once the account's status (not verified) has come.
        frames { verify.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        FragmentKycTipsBinding.bind(shop.shown(KycTipsFragment::class.java).requireView()).actionButton.performClick()
        // The KYC process asks the destination, then starts the check and the vendor's scan, whose stand-in ends at once.
        val picker = awaitValue { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).view is EditText } }
        (shadowOf(picker).view as EditText).setText("1-1 Marunouchi, Tokyo")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val scan = awaitValue { shadowOf(shop.activity).nextStartedActivityForResult?.intent }
        val vendor = Robolectric.buildActivity(IxrerexActivity::class.java, scan).setup().get()
        shadowOf(shop.activity).receiveResult(scan, shadowOf(vendor).resultCode, shadowOf(vendor).resultIntent)
        idleWhile { detail.childFragmentManager.fragments.any { it is KycProcessDialog } }
        assertEquals(listOf(VerificationStatus.NOT_VERIFIED, VerificationStatus.PENDING), checks().map { it.status })

        val screen = openIdentityScreen()
        val standard = awaitValue { screen.childFragmentManager.findFragmentByTag("f0")?.view?.let { FragmentKycDetailBinding.bind(it) } }
        val status = CvIdentityCardBinding.bind(standard.identityCard.getChildAt(0)).actionText
        idleWhile { status.text.toString() != LocaleHolder.notVerifiedLabel() }
        assertEquals(LocaleHolder.notVerifiedLabel(), status.text.toString())
        assertEquals(LocaleHolder.verificationStatusVerifying(), firstOneTimeRow(screen).actionView.text.toString())
    }

    @Test
    fun aOneTimeChecksRowOpensItsOwnDetailWhoseVerifyAgainRunsThatPackagesVendorToAPendingCheck() {
        app.signIn()
        sdk = appSdk
        startCheck(null, approved = true)
        startCheck("300", approved = false)
        firstOneTimeRow(openIdentityScreen()).constraintLayout.performClick()

        // The package's rejected check, not the approved standard one, offers to verify again.
        val shown = awaitScreen<KycDetailFragment>()
        val detail = FragmentKycDetailBinding.bind(shown.requireView())
        idleWhile { detail.stickyButton.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, detail.stickyButton.visibility)
        verifyAgain(detail)
        // Eurolink's buyers verify with the second vendor (the data file's kyc_provider); its workflow's stand-in ends finished.
        val workflow = awaitValue { shadowOf(home).nextStartedActivityForResult?.intent }
        assertEquals(IxsafenWorkflow.WorkflowActivity::class.java.name, workflow.component?.className)
        val vendor = Robolectric.buildActivity(IxsafenWorkflow.WorkflowActivity::class.java, workflow).setup().get()
        shadowOf(home).receiveResult(workflow, shadowOf(vendor).resultCode, shadowOf(vendor).resultIntent)
        // The detail (its view made anew after the tips) reads the package's new check again: pending, so no verify-again.
        val again = FragmentKycDetailBinding.bind(shown.requireView())
        idleWhile { again.stickyButton.visibility != View.GONE }
        assertEquals(View.GONE, again.stickyButton.visibility)
        assertEquals(listOf(VerificationStatus.APPROVED, VerificationStatus.REJECTED, VerificationStatus.PENDING), checks().map { it.status })
        assertEquals(300, checks().last().pack?.id)
    }

    @Test
    fun aKycPushReloadsTheOpenIdentityScreen() {
        app.signIn()
        sdk = appSdk
        startCheck(null, approved = false)
        val screen = openIdentityScreen()
        fun standard() = screen.childFragmentManager.findFragmentByTag("f0")?.view?.let { FragmentKycDetailBinding.bind(it).stickyButton }
        idleWhile { standard()?.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, standard()!!.visibility)

        // A new check approved at the vendor while the screen is open; the push's dialog (as the push service opens it) tells it.
        startCheck(null, approved = true)
        Robolectric.buildActivity(KycDialogActivity::class.java,
            KycDialogActivity.newInstance(home, KycStatusNotification(true, null, null, false, null))).setup()
        idleWhile { standard()?.visibility != View.GONE }
        assertEquals(View.GONE, standard()!!.visibility)
    }
}
