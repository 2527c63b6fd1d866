package com.calralia.util.utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaVoucherEsimDialog
import com.calralia.modals.databinding.DialogCalraliaVoucherEsimBinding
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Reward
import com.calralia.sdk.model.Voucher
import com.calralia.ui.store.StoreFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.localization.LocaleHolder
import app.localization.countriesLabel
import app.util.FeatureFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.frames
import robolectric.signIn

// A reward pending from sign-up (the voucher the register screen keeps in KeepUtils with its type) shows on the store tab
// as Home opens: a balance voucher's dialog once, with the voucher's amount as the earned credit, the pending type
// cleared. A pending eSIM voucher shows the voucher eSIM dialog (its package's countries, then its title): its eSIMs
// button opens Home's eSIM tab, its OK button only closes; with no voucher yet it stays pending. Recreated (a rotation),
// the dialog shows its voucher again.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OtherUtilsTest {

    @get:Rule
    val app = StubApp()

    // The process-wide reward and switch start empty, as in a new process (earlier tests in this JVM may have set them),
    // and are left so for the tests after.
    @Before
    @After
    fun fresh() {
        KeepUtils.keepVoucher = null
        KeepUtils.rewardType = ""
        FeatureFlag.INSTANCE.setEnabled(false)
    }

    /** Home as the program opens it after sign-up, its store tab on show. */
    private fun home(): Home {
        val home = Home()
        frames { (home.host.childFragmentManager.primaryNavigationFragment as? StoreFragment)?.view }
        return home
    }

    private inline fun <reified T : Fragment> Home.dialog(): T =
        frames { host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null } }

    @Test
    fun aPendingVoucherRewardShowsItsDialogOnce() {
        KeepUtils.keepVoucher = Voucher(
            Reward("Welcome gift", "A credit for your next eSIM", null), 1, "GIFT", null,
            Price("3.00", 300, "€3.00", Currency.Regular("EUR", "€")), null, null, null, null, null, null, null,
        )
        KeepUtils.rewardType = "zenvedex"

        val dialog = DialogCalraliaBinding.bind(home().dialog<CalraliaDialog>().requireView())
        assertEquals("€3.00", dialog.tvProminentSubtitle.text.toString())
        assertEquals("", KeepUtils.rewardType)
    }

    private fun esimVoucher(vararg countries: String) = Voucher(
        null, 2, "ESIM", null, Price("0.00", 0, "€0.00", Currency.Regular("EUR", "€")), null, null, null, null, null,
        Package(
            id = 7, slug = null, type = "sim", price = null, amount = 1024, day = 7, validity = "7",
            unlimited = false, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
            activation = null, order = null, isActive = null, isExpired = null, remaining = null,
            expiredAt = null, title = "1 GB - 7 Days", data = "1 GB", note = null, shortInfo = null,
            operator = Operator(
                id = 1, title = "Travelnet", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
                type = "local", info = emptyList(), image = null,
                country = countries.mapIndexed { i, title -> CountryOperator(i + 1, title, slug = title.lowercase()) },
                isKycVerify = 0, isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
                activationPolicy = "first-usage", rechargeability = true, networks = emptyList(), dataRoaming = true,
                groupBy = "",
            ),
            canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
            fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
        ),
        null,
    )

    @Test
    fun aPendingEsimVoucherShowsItsDialogWhoseEsimsButtonOpensTheEsimTab() {
        app.signIn()
        KeepUtils.keepVoucher = esimVoucher("Turkey", "Greece")
        KeepUtils.rewardType = "sim"

        val home = home()
        val dialog = DialogCalraliaVoucherEsimBinding.bind(home.dialog<CalraliaVoucherEsimDialog>().requireView())

        assertEquals("2 ${LocaleHolder.countriesLabel()}\n1 GB - 7 Days", dialog.codeText.text.toString())
        assertEquals("", KeepUtils.rewardType)
        dialog.detailText.performClick()
        frames { home.host.childFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog }.takeIf { it } }
        assertTrue(FeatureFlag.INSTANCE.isEnabled)
        assertEquals(R.id.eSimStackFragment, home.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
    }

    @Test
    fun anEsimVoucherWaitsForItsVoucherAndItsOkButtonOnlyCloses() {
        KeepUtils.rewardType = "sim"

        // No voucher yet: nothing is shown and the eSIM reward stays pending.
        val first = home()
        assertTrue(first.host.childFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog })
        assertEquals("sim", KeepUtils.rewardType)

        KeepUtils.keepVoucher = esimVoucher("Turkey")
        val home = home()
        val dialog = DialogCalraliaVoucherEsimBinding.bind(home.dialog<CalraliaVoucherEsimDialog>().requireView())
        // One country is named.
        assertEquals("Turkey\n1 GB - 7 Days", dialog.codeText.text.toString())
        dialog.titleText.performClick()
        frames { home.host.childFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog }.takeIf { it } }
        assertFalse(FeatureFlag.INSTANCE.isEnabled)
        assertEquals(R.id.storeFragment, home.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
    }

    @Test
    fun aRecreatedEsimVoucherDialogShowsItsVoucherAgain() {
        KeepUtils.keepVoucher = esimVoucher("Turkey")
        KeepUtils.rewardType = "sim"
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun dialog() = frames {
            (home.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<CalraliaVoucherEsimDialog>().lastOrNull()?.view
        }
        dialog()

        home.recreate()
        assertEquals("Turkey\n1 GB - 7 Days", DialogCalraliaVoucherEsimBinding.bind(dialog()).codeText.text.toString())
    }
}
