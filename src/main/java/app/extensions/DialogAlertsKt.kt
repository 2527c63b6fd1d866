/*
 * Shows success and error banners on a DialogFragment's own dialog, and colours that dialog's
 * status bar. Each function does nothing when the fragment has no dialog.
 */
package app.extensions

import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.resources.ColorIds
import app.resources.StyleIds
import com.tapadoo.alerter.Alerter
import app.resources.LayoutIds

fun DialogFragment.showSuccessAlert(message: String?) {
    this.dialog?.let {
        // Passing the dialog rather than the activity to Alerter.create attaches the banner to the
        // dialog.
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setTextAppearance(StyleIds.alertTextStyle)
            .setBackgroundColorRes(ColorIds.alertSuccess)
            .enableSwipeToDismiss().show()
        // Vibration here only happens from API 30. The activity variants call vibrate on every
        // level and leave the level checks to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().vibrate(4)
        }
    }
}

fun DialogFragment.showErrorAlert(message: String?) {
    this.dialog?.let {
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setBackgroundColorRes(ColorIds.alertError)
            .setTextAppearance(StyleIds.alertTextStyle)
            .enableSwipeToDismiss().show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().vibrate(4)
        }
    }
}

fun DialogFragment.setStatusBarColor(
    @ColorRes colorRes: Int,
) {
    // Status bar colour only takes effect on a window that draws its system bar backgrounds, so
    // this flag is added before the colour is set.
    this.dialog?.window?.apply {
        addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        )
    }
    this.dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
}
