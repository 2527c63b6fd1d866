package com.calralia.util.utils

import android.os.Looper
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
import com.calralia.util.firebase.FirebaseMessagingServiceTest.PushGraphApp
import app.lornezo.LorneZoDialogManagerTest.Host
import app.localization.LocaleHolder
import app.localization.countriesLabel
import app.util.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A pending voucher reward shows its dialog once: the voucher's amount as the earned credit, and the pending type is cleared.
// A pending eSIM voucher shows the voucher eSIM dialog (its package's countries, then its title): its eSIMs button calls
// back, its OK button only closes.
@RunWith(RobolectricTestRunner::class)
@Config(application = PushGraphApp::class)
class OtherUtilsTest {

    @Test
    fun aPendingVoucherRewardShowsItsDialogOnce() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        KeepUtils.keepVoucher = Voucher(
            Reward("Welcome gift", "A credit for your next eSIM", null), 1, "GIFT", null,
            Price("3.00", 300, "€3.00", Currency.Regular("EUR", "€")), null, null, null, null, null, null, null,
        )
        KeepUtils.rewardType = "voucher"

        OtherUtils.listenRewardType(activity.supportFragmentManager, activity)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = DialogCalraliaBinding.bind((activity.supportFragmentManager.fragments.last() as CalraliaDialog).requireView())
        assertEquals("€3.00", dialog.tvProminentSubtitle.text.toString())
        assertEquals("", KeepUtils.rewardType)
        KeepUtils.keepVoucher = null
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

    private fun Host.shownVoucherEsimDialog(): DialogCalraliaVoucherEsimBinding {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = supportFragmentManager.fragments.last() as CalraliaVoucherEsimDialog
        return DialogCalraliaVoucherEsimBinding.bind(dialog.requireView())
    }

    @Test
    fun aPendingEsimVoucherShowsItsDialogWhoseEsimsButtonCallsBack() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        FeatureFlag.INSTANCE.setEnabled(false)
        KeepUtils.keepVoucher = esimVoucher("Turkey", "Greece")
        KeepUtils.rewardType = "sim"

        OtherUtils.listenRewardType(activity.supportFragmentManager, activity)
        val dialog = activity.shownVoucherEsimDialog()

        assertEquals("2 ${LocaleHolder.countriesLabel()}\n1 GB - 7 Days", dialog.codeText.text.toString())
        assertEquals("", KeepUtils.rewardType)
        dialog.detailText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FeatureFlag.INSTANCE.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog })
        KeepUtils.keepVoucher = null
        FeatureFlag.INSTANCE.setEnabled(false)
    }

    @Test
    fun anEsimVoucherWaitsForItsVoucherAndItsOkButtonOnlyCloses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        FeatureFlag.INSTANCE.setEnabled(false)
        KeepUtils.keepVoucher = null
        KeepUtils.rewardType = "sim"

        OtherUtils.listenRewardType(activity.supportFragmentManager, activity)
        shadowOf(Looper.getMainLooper()).idle()
        // No voucher yet: nothing is shown and the eSIM reward stays pending.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog })
        assertEquals("sim", KeepUtils.rewardType)

        KeepUtils.keepVoucher = esimVoucher("Turkey")
        OtherUtils.listenRewardType(activity.supportFragmentManager, activity)
        val dialog = activity.shownVoucherEsimDialog()
        // One country is named.
        assertEquals("Turkey\n1 GB - 7 Days", dialog.codeText.text.toString())
        dialog.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FeatureFlag.INSTANCE.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CalraliaVoucherEsimDialog })
        KeepUtils.keepVoucher = null
    }
}
