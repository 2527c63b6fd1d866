/*
 * Shows a reward dialog chosen by a pending reward type and voucher held in KeepUtils, and derives
 * a minimum width for call-to-action buttons from the screen's display metrics.
 * KeepUtils.rewardType and KeepUtils.keepVoucher must be set before listenRewardType is called.
 * That method reads both, builds and shows the matching dialog, then resets rewardType to an empty
 * string so a later call does not show the same reward again. The width helper is independent of
 * the dialog path and keeps no state.
 */
package com.calralia.util.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.calralia.HomeActivity
import com.calralia.loyalty.presentation.showVoucherEsimDialog
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Voucher
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogReward
import dialog.DialogType
import dialog.RewardType
import app.localization.LocaleHolder
import app.localization.okButtonText
import com.calralia.util.utils.KeepUtils
import app.util.FeatureFlag

object OtherUtils {

    /**
     * Builds a reward-style dialog with a single OK button. The title, subtitle and sponsor logo
     * come from the voucher argument, while the amount is read from KeepUtils.keepVoucher. A null
     * voucher leaves those fields null.
     */
    private fun showVoucherDialog(voucher: Voucher?, fragment: FragmentManager) {
        val dialogModel = DialogModel(
            style = DialogType.reward,
            title = voucher?.reward?.title,
            subtitle = voucher?.reward?.rewardDescription,
            reward = DialogReward(
                style = RewardType.ZENVEDEX,
                amount = KeepUtils.keepVoucher?.amount?.formatted,
                sponsorImageUrl = voucher?.sim?.merchant?.logo
            ),
            rightButton = DialogButton(
                style = ButtonStyle.PRIMARY_V2,
                title = LocaleHolder.okButtonText()
            )
        )
        // The dialog is added to the given FragmentManager with a null tag.
        CalraliaDialog.newInstance(dialogModel).show(fragment, null)
    }

    // Shows the dialog for the pending reward type, then clears that type.
    fun listenRewardType(fragment: FragmentManager, activity: Activity) {
        // Any other value, including the empty string left by an earlier call, matches no branch,
        // so nothing is shown and rewardType is left as it is.
        when (KeepUtils.rewardType) {
            "voucher" -> {
                showVoucherDialog(KeepUtils.keepVoucher, fragment)
                KeepUtils.rewardType = ""
            }

            "zenvedex" -> {
                // "zenvedex" takes the same path as "voucher".
                showVoucherDialog(KeepUtils.keepVoucher, fragment)
                KeepUtils.rewardType = ""
            }

            "sim" -> {
                // For "sim", rewardType is cleared only when keepVoucher is non-null. With no
                // voucher the type stays pending for the next call.
                KeepUtils.keepVoucher?.let {
                    // The trailing lambda given to showVoucherEsimDialog turns on the feature flag
                    // for any activity, but only a HomeActivity is switched to its SIM tab.
                    showVoucherEsimDialog(it, fragment) {
                        FeatureFlag.INSTANCE.isEnabled = true
                        if (activity is HomeActivity) {
                            activity.selectSimTab()
                        }
                    }
                    KeepUtils.rewardType = ""
                }
            }
        }
    }

    // The older tree's OtherUtils.macroCtaButtonMinWidth, which the micro CTA buttons call.
    fun macroCtaButtonMinWidth(context: Context?): Int? {
        // A null context yields null rather than a width.
        if (context != null) {
            val displaymetrics = context.resources.displayMetrics
            // The width in dp less 110dp, a third of it, back in px: 360dp at density 3 gives 250px.
            val screenWidth = displaymetrics.widthPixels / displaymetrics.density
            // toInt truncates toward zero, so fractional pixels are dropped.
            return ((screenWidth - 110) / 3 * displaymetrics.density).toInt()
        }
        return null
    }
}
