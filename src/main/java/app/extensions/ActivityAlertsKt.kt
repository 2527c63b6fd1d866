/*
 * Shows Alerter banners from an activity for success, info and error messages, with a null message
 * shown as empty text. The success and error forms use the shared alert layout and text style, can
 * be swiped away and call vibrate(4).
 */
package app.extensions

import androidx.fragment.app.FragmentActivity
import app.resources.ColorIds
import app.resources.StyleIds
import com.tapadoo.alerter.Alerter
import app.resources.LayoutIds

fun FragmentActivity.showSuccessAlert(message: String?) {
    Alerter
        .create(this, LayoutIds.alertLayout)
        .setText(message ?: "")
        .setBackgroundColorRes(ColorIds.alertSuccess)
        .setTextAppearance(StyleIds.alertTextStyle)
        .enableSwipeToDismiss().show()
    vibrate(4)
}

fun FragmentActivity.showInfoAlert(message: String?) {
    // Unlike the other two, this uses Alerter's default layout, cannot be swiped away and does not
    // vibrate.
    Alerter
        .create(this)
        .setText(message ?: "")
        .setBackgroundColorRes(ColorIds.alertInfo)
        .show()
}

fun FragmentActivity.showErrorAlert(message: String?) {
    Alerter
        .create(this, LayoutIds.alertLayout)
        .setText(message ?: "")
        .setBackgroundColorRes(ColorIds.alertError)
        .setTextAppearance(StyleIds.alertTextStyle)
        .enableSwipeToDismiss().show()
    vibrate(4)
}
