/*
 * Builds an AccessDataView under the app theme and binds it to a GardaTix whose operator carries a
 * given APN type. It then clicks the first item, recording actions and success messages through
 * the view's two callbacks.
 */
package com.calralia.common.io.views

import accessdata.AccessDataAction
import accessdata.RatePopupStatus
import android.content.ClipboardManager
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.calralia.common.databinding.ItemInstallationViewBinding
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Operator
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The access-data steps of an installation (the offline detail screen shows them): a single APN
// row copies the APN, a multiple-APN row asks the screen for the operator's APN list.
@RunWith(RobolectricTestRunner::class)
class AccessDataViewTest {

    /**
     * The application context is wrapped in Theme_Calralia before any view is inflated from it.
     */
    private val context: Context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)

    /**
     * Only the operator's rawApnType varies between calls. apnSingle is what a single-APN click
     * should put on the clipboard, and the two-entry list holds the steps that the subtitle
     * numbers.
     */
    private fun installation(apnType: String) = GardaTix(
        7, "89017", null, false,
        Operator(
            id = 3, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
            type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
            isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
            dataRoaming = true, rawApnType = apnType, apnSingle = "internet.op", groupBy = "",
        ),
        null, null, null, null, null, null, false, null, null, null, null, listOf("Open settings", "Enable roaming"), false, null,
    )

    /**
     * Each call makes a new view wired to the lists passed in, so both rows in the test add to the
     * same actions and messages.
     */
    private fun shown(apnType: String, actions: MutableList<AccessDataAction>, messages: MutableList<String>): ItemInstallationViewBinding {
        val view = AccessDataView(context)
        view.onClickAction = { actions += it }
        view.onShowSuccess = { messages += it }
        view.bind(installation(apnType), RatePopupStatus.DIRECT)
        // The binding comes from the view's first child, the inflated item layout.
        return ItemInstallationViewBinding.bind(view.getChildAt(0))
    }

    @Test
    fun aSingleApnIsCopiedAndMultipleApnsOpenTheOperatorsList() {
        val actions = mutableListOf<AccessDataAction>()
        val messages = mutableListOf<String>()

        val single = shown("single", actions, messages)
        // The steps are joined with newlines and numbered from 1 in list order.
        assertEquals("1. Open settings\n2. Enable roaming", single.subtitleText.text.toString())
        single.firstItem.clParent!!.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("internet.op", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The copy also reports exactly one success message through onShowSuccess.
        assertEquals(1, messages.size)

        shown("multiple", actions, messages).firstItem.clParent!!.performClick()
        assertEquals(listOf(AccessDataAction.ACTION_MULTIPLE_APN), actions)
    }
}
