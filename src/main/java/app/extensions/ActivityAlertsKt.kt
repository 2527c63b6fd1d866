package app.extensions

import androidx.fragment.app.FragmentActivity
import app.resources.ColorIds
import app.resources.StyleIds
import com.tapadoo.alerter.Alerter
import app.resources.LayoutIds

/**
 * Unlike the dialog versions, these activity alerts vibrate on every API level. vibrate interprets
 * the ID 4 differently depending on the version.
 */
fun FragmentActivity.showSuccessAlert(s: String?) {
    Alerter
        .create(this, LayoutIds.alertLayout)
        .g(s ?: "")
        .f(ColorIds.alertSuccess)
        .h(StyleIds.alertTextStyle)
        .e(

        ).i()
    vibrate(4)
}

/**
 * Info alerts use the default Alerter layout and do not vibrate.
 */
fun FragmentActivity.showInfoAlert(s: String?) {
    Alerter
        .create(this)
        .g(s ?: "")
        .f(ColorIds.alertInfo)
        .i()
}

fun FragmentActivity.showErrorAlert(s: String?) {
    Alerter
        .create(this, LayoutIds.alertLayout)
        .g(s ?: "")
        .f(ColorIds.alertError)
        .h(StyleIds.alertTextStyle)
        .e(

        ).i()
    vibrate(4)
}
