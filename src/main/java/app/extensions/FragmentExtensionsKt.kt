/*
 * Fragment and Context helpers for list dividers, navigation checks, amount text with a shrunken
 * currency code, status bar colour and Alerter banners. Each banner helper first resolves an
 * activity, either the fragment's own or one found by unwrapping a Context, and does nothing when
 * there is none. A null message becomes empty text. Layouts, colours and text styles come from the
 * shared resource id holders.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.util.ScaleTextSpan
import com.tapadoo.alerter.Alerter
import app.resources.LayoutIds

/**
 * If the divider drawable cannot be loaded, the decoration keeps its default divider.
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.createDivider() =
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(requireContext(), DrawableIds.divider)?.let {
            setDrawable(it)
        }
    }

private fun Context.findActivity(): Activity? {
    var context = this
    // Walks the wrapper chain through baseContext until an Activity appears. A context that is not
    // a ContextWrapper ends the walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Whether the destination is on the back stack: getBackStackEntry throws IllegalArgumentException
 * when it is not, which is reported here as false instead of crashing.
 */
fun Fragment.navigateTo(destinationId: Int): Boolean =
    try {
        findNavController().getBackStackEntry(destinationId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }

fun Fragment.isOnDestination(destinationId: Int?): Boolean {
    val destination = findNavController().currentDestination
    // Compares ids with nullable equality, so a null destinationId matches only when there is no
    // current destination.
    return destination?.id == destinationId
}

fun Fragment.setZenvedexText(zenvedex: FormattedAmount) {
    // Does nothing if the fragment has no view or the view lacks this text view. The span uses the
    // default 0.7 scale.
    view?.findViewById<AppCompatTextView>(ViewIds.zenvedexText)?.text = buildZenvedexSpan(zenvedex)
}

/**
 * This uses the error colour. It shows nothing if the context has no
 * backing activity.
 */
fun Context.showErrorAlertForContext(message: String?) {
    this.findActivity()?.let {
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setBackgroundColorRes(ColorIds.alertError)
            .setTextAppearance(StyleIds.alertTextStyle)
            .enableSwipeToDismiss().show()
        // Vibrates through the receiver context, not through the activity found above.
        vibrate(4)
    }
}

fun Fragment.showSuccessAlertForFragment(message: String?) {
    activity?.let {
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setBackgroundColorRes(ColorIds.alertSuccess)
            .setTextAppearance(StyleIds.alertTextStyle)
            .enableSwipeToDismiss().show()
        requireContext().vibrate(4)
    }
}

// Written from its callers: the error alert, as the activity's showErrorAlert shows it.
fun Fragment.showErrorAlertForFragment(message: String?) {
    activity?.showErrorAlert(message)
}

fun Fragment.showWarningAlertForFragment(message: String?) {
    activity?.let {
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setTextAppearance(StyleIds.alertTextStyleWarning)
            .enableSwipeToDismiss().setBackgroundColorRes(ColorIds.alertWarning)
            .show()
        requireContext().vibrate(4)
    }
}

fun Fragment.showInfoAlertForFragment(message: String?) {
    activity?.let {
        Alerter
            .create(it, LayoutIds.alertLayout)
            .setText(message ?: "")
            .setBackgroundColorRes(ColorIds.alertError)
            .setTextAppearance(StyleIds.alertTextStyle)
            .enableSwipeToDismiss().show()
        requireContext().vibrate(4)
    }
}

fun Fragment.createSecondaryDivider() =
    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(requireContext(), DrawableIds.dividerSecondary)?.let {
            setDrawable(it)
        }
    }

/**
 * For Multicurrency the text is the code, a space, then the value, and only the code is scaled.
 * For example, code "ABC" and value "12.50" give "ABC 12.50", with characters 0 to 3 drawn at
 * scale 0.7. Empty yields an empty span.
 */
fun buildZenvedexSpan(
    zenvedex: FormattedAmount,
    scale: Float = .7f,
) = when (zenvedex) {
    is FormattedAmount.Multicurrency -> {
        SpannableString("${zenvedex.code} ${zenvedex.value}").apply {
            setSpan(ScaleTextSpan(scale), 0, zenvedex.code.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    FormattedAmount.Empty -> SpannableString("")
}

fun Fragment.setStatusBarColorFromResource(
    @ColorRes colorRes: Int,
) {
    // The colour is resolved to an int first. Unlike the dialog variant, no window flag is added
    // here.
    val gradientColor = ContextCompat.getColor(requireContext(), colorRes)
    requireActivity().window.setStatusBarColor(gradientColor)
}
