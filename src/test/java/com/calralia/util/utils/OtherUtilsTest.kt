package com.calralia.util.utils

import android.os.Looper
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Reward
import com.calralia.sdk.model.Voucher
import com.calralia.util.firebase.FirebaseMessagingServiceTest.PushGraphApp
import app.lornezo.LorneZoDialogManagerTest.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A pending voucher reward shows its dialog once: the voucher's amount as the earned credit, and the pending type is cleared.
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
}
