package com.calralia.gardatix.presentation.v1

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.telephony.euicc.EuiccManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.remoteconfig.KeyValueStore
import com.calralia.CalraliaApp
import com.calralia.common.databinding.ItemInstallationViewBinding
import com.calralia.common.databinding.ItemRoamingApnBinding
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.modals.databinding.DialogApnStepCompleteBinding
import app.localization.LocaleHolder
import app.localization.confirmationCodeLabel
import app.localization.getApnBannerTitle
import app.localization.getGlobalSmdpAddressActivationCodeLabel
import stubs.post
import com.calralia.featureflag.di.FeatureFlagModule
import com.calralia.gardatix.databinding.FragmentInstallationBinding
import com.calralia.gardatix.databinding.FragmentManualInstallBinding
import com.calralia.gardatix.databinding.FragmentQrInstallBinding
import com.calralia.gardatix.databinding.FragmentWellaNixBinding
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragment
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragment
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragment
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.BriveDexFragment
import com.calralia.ui.mysims.MySimFragment
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import featureflags.FeatureFlag
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitMoving
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.laidOut
import robolectric.moveWhile
import robolectric.openEsimDetail
import robolectric.openInstallation
import robolectric.signIn
import usecase.IsUserLoggedInUseCase

// The v1 installation screen as the program opens it: a signed-in user's not-installed eSIM's detail (My eSIMs in
// HomeActivity), its install card; the stub's installation of that eSIM fills it. The manual tab shows its activation
// code; the QR tab its QR picture and the operator's APN; where direct installation is available its tab is the WellaNix page,
// whose install button starts the eUICC download.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class InstallationFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    /** Opens the installation of a new eSIM from its detail's install card. */
    private fun open(): InstallationFragment {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val host = homeOnEsimTab()
        val screen = openInstallation(host, id)
        assertEquals(R.id.installationFragment, host.navController.currentDestination?.id)
        assertEquals(id, host.navController.currentBackStackEntry!!.arguments!!.getInt("simID"))
        return screen
    }

    /** Turns [flag] on in the app's flag store, as the dev options' flag list sets it. */
    private fun flagOn(flag: FeatureFlag) {
        val context = ApplicationProvider.getApplicationContext<CalraliaApp>()
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
        runBlocking { AppConfigStore(FeatureFlagModule.providesFeatureFlagsSharedPrefs(context), AppFlavorProvider(), remote).featureFlagStore.save(flag, true) }
    }

    private inline fun <reified T> InstallationFragment.page(): T? = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun theInstallCardOpensTheInstallationWhoseManualTabShowsTheActivationCode() {
        val screen = open()
        val tabs = FragmentInstallationBinding.bind(screen.requireView())
        idleWhile { tabs.pager.adapter == null }
        // Without direct installation (no eUICC here), its tab is gone and the pager holds the QR and manual pages.
        assertEquals(View.GONE, tabs.firstTab.visibility)
        assertEquals(2, tabs.pager.adapter!!.itemCount)

        tabs.secondTab.performClick()
        moveWhile { screen.page<ManualInstallFragment>()?.view == null }
        val manual = FragmentManualInstallBinding.bind(screen.page<ManualInstallFragment>()!!.requireView())
        idleWhile { !manual.firstAccessData.labelText1.text.startsWith("LPA:") }
        assertTrue(manual.firstAccessData.labelText1.text.toString(), manual.firstAccessData.labelText1.text.startsWith("LPA:1\$127.0.0.1\$M-"))
        // The activation code's row is titled as the SM-DP+ address, the other as the confirmation code.
        assertEquals(LocaleHolder.getGlobalSmdpAddressActivationCodeLabel(), manual.firstAccessData.titleText.text.toString())
        assertEquals(LocaleHolder.confirmationCodeLabel(), manual.secondAccessData.titleText.text.toString())
    }

    private fun qrTab(screen: InstallationFragment) = FragmentQrInstallBinding.bind(awaitMoving { screen.page<QRInstallFragment>()?.view })

    // The QR tab (the first) shows the eSIM's QR picture, which reads back as its activation code; sharing it is then on.
    @Test
    fun theQrTabShowsTheQrCodeOfTheActivationCode() {
        val qr = qrTab(open())
        moveWhile { qr.progressBar.visibility != View.GONE }
        assertTrue(qr.titleText.isClickable)
        val bitmap = (qr.iconImage.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.TRY_HARDER to true)).text
        assertTrue(code, code.startsWith("LPA:1\$127.0.0.1\$M-"))
    }

    // Its access data name the operator's own APN (Bleu Mobile's single APN).
    @Test
    fun theQrTabShowsTheOperatorsApn() {
        val apn = ItemInstallationViewBinding.bind(qrTab(open()).accessDataView.getChildAt(0)).firstItem
        moveWhile { apn.tvItemValue?.text.isNullOrEmpty() }
        assertEquals("bleu.data", apn.tvItemValue?.text.toString())
    }

    // An installed eSIM whose operator has its APN set by hand (Bleu Mobile) shows the APN banner (the APN flag on); its detail
    // line asks whether the step is done: cancelled, nothing is kept; confirmed, the eSIM is kept as set up, and the manual
    // tab shows the banner no more.
    @Test
    fun theApnBannersConfirmedStepKeepsTheEsimAndTheBannerAway() {
        flagOn(FeatureFlag.EnableApn)
        val session = app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        app.stub.post("v2/users/me/sims/$id/installation", session.token.value, "{}")
        val screen = openInstallation(homeOnEsimTab(), id)
        val qr = qrTab(screen)
        val banners = ItemInstallationViewBinding.bind(qr.accessDataView.getChildAt(0)).recyclerView
        val banner = ItemRoamingApnBinding.bind(awaitMoving { laidOut(banners).firstOrNull() })
        assertEquals(LocaleHolder.getApnBannerTitle(), banner.titleText.text.toString())

        fun dialog() = DialogApnStepCompleteBinding.bind(awaitMoving { screen.page<QRInstallFragment>()!!.childFragmentManager.fragments.filterIsInstance<CalraliaApnSelectedDialog>().firstOrNull()?.view })
        banner.detailText.performClick()
        dialog().titleText.performClick()
        assertFalse(screen.viewModel.isIccidStored("8900%014d".format(id)))
        banner.detailText.performClick()
        dialog().actionButton.performClick()
        assertTrue(screen.viewModel.isIccidStored("8900%014d".format(id)))

        FragmentInstallationBinding.bind(screen.requireView()).secondTab.performClick()
        val manual = FragmentManualInstallBinding.bind(awaitMoving { screen.page<ManualInstallFragment>()?.view })
        val manualBanners = ItemInstallationViewBinding.bind(manual.accessDataView.getChildAt(0)).recyclerView
        moveWhile { manualBanners.visibility != View.GONE }
        assertEquals(View.GONE, manualBanners.visibility)
    }

    /** A word image (the missing art's button face): a picture wider than high, where the bare placeholder is a square vector. */
    private fun assertWord(face: Drawable?) = assertTrue("$face", face is BitmapDrawable && face.intrinsicWidth > face.intrinsicHeight)

    // The eSIM's detail and its installation show their icon-only buttons as words: the toolbar's back (which leads back to
    // My eSIMs) and the more-actions button; the QR tab's APN row its copy button.
    @Test
    fun theDetailsAndInstallationsIconOnlyButtonsShowTheirWords() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val host = homeOnEsimTab()
        openEsimDetail(host, "8900%014d".format(id))
        closeEsimDetail()
        val detail = FragmentBriveDexBinding.bind(host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().single().requireView())
        assertWord(detail.toolbar.navigationIcon)
        assertWord(detail.iconImage.drawable)
        (0 until detail.toolbar.childCount).map(detail.toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        idleWhile { host.childFragmentManager.primaryNavigationFragment !is MySimFragment }

        val installation = openInstallation(host, id)
        val screen = FragmentInstallationBinding.bind(installation.requireView())
        assertWord(screen.toolbar.navigationIcon)
        assertWord(screen.logoImage.drawable)
        val apn = ItemInstallationViewBinding.bind(qrTab(installation).accessDataView.getChildAt(0)).firstItem
        moveWhile { apn.tvItemValue?.text.isNullOrEmpty() }
        assertWord(apn.icInfoIcon?.drawable)
    }

    @Test
    fun theDirectTabHandsTheInstallToWellaNix() {
        shadowOf(ApplicationProvider.getApplicationContext<CalraliaApp>().getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        // Direct installation is behind a flag.
        flagOn(FeatureFlag.WellaNixEnabled)

        val screen = open()
        val tabs = FragmentInstallationBinding.bind(screen.requireView())
        idleWhile { screen.page<WellaNixFragment>()?.view == null }
        assertEquals(View.VISIBLE, tabs.firstTab.visibility)
        assertEquals(3, tabs.pager.adapter!!.itemCount)

        val page = screen.page<WellaNixFragment>()!!
        val direct = FragmentWellaNixBinding.bind(page.requireView())
        idleWhile { direct.stickyButton.onButtonClicked == null }
        // The install button: WellaNix checks the connection and starts the eUICC download with the eSIM's activation code.
        direct.stickyButton.onButtonClicked!!.invoke()
        idleWhile { !page.euiccHelper.awaitingResult }
        assertTrue(page.euiccHelper.awaitingResult)
    }

    // A first-time user leaves the installation before the manual tab's tutorial (posted 300 ms after it is drawn)
    // comes: nothing reads the gone screen, and the tutorial is still to come.
    @Test
    fun leavingBeforeTheFirstTutorialComesKeepsItForLater() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val host = homeOnEsimTab()
        val screen = openInstallation(host, id)
        val tabs = FragmentInstallationBinding.bind(screen.requireView())
        val qr = qrTab(screen)
        moveWhile { qr.progressBar.visibility != View.GONE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val prefs = ImplPreferenceStorage(
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        prefs.isOnboardingTutorial = false

        tabs.secondTab.performClick()
        idleWhile { screen.page<ManualInstallFragment>()?.view == null }
        val manual = FragmentManualInstallBinding.bind(screen.page<ManualInstallFragment>()!!.requireView())
        idleWhile { !manual.firstAccessData.labelText1.text.startsWith("LPA:") }
        host.navController.popBackStack()
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(prefs.isOnboardingTutorial)
    }
}
