/*
 * Extension functions on Activity for screen transition animations, the soft keyboard and the
 * status bar color. Each public transition helper picks an animation pair and passes it to
 * overrideTransitionForward or overrideTransitionBackward. Those call overrideActivityTransition
 * on API 34 (UPSIDE_DOWN_CAKE) and above, and the deprecated overridePendingTransition below it.
 * The Default variants act only on 34 and above, and the Legacy variants act only below it, so a
 * caller that invokes one of each pair gets the animation on any version. The keyboard helpers
 * throw if the input method service is missing and do nothing when there is no view to use.
 */
package app.extensions

import android.app.Activity
import android.app.Activity.OVERRIDE_TRANSITION_CLOSE
import android.app.Activity.OVERRIDE_TRANSITION_OPEN
import android.content.Context
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calvania.calralia.R

/**
 * The nullable receiver lets callers pass a possibly null Activity, and a null one makes the call
 * a no-op.
 */
fun Activity?.applyEnterTransition() {
	this?.overrideTransitionForward(R.anim.enter_in, R.anim.enter_out)
}

fun Activity?.applyExitTransition() {
	this?.overrideTransitionForward(R.anim.exit_in, R.anim.exit_out)
}

/**
 * Backward transitions register the pair as the CLOSE animation on API 34 and above.
 */
fun Activity?.applyReturnTransition() {
	this?.overrideTransitionBackward(R.anim.return_in, R.anim.return_out)
}

fun Activity?.applyReverseTransition() {
	this?.overrideTransitionBackward(R.anim.exit_out, R.anim.reverse_out)
}

fun Activity.hideKeyboard(view: View? = null) {
	// An explicit view takes priority; without one, the currently focused view is used, and if
	// neither exists no hide is attempted.
	val currentView = view ?: currentFocus
	val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
		?: error("Error while getting the InputManager")
	val inputManager = systemService as InputMethodManager
	if (currentView != null) {
		// The window token of the chosen view identifies which window's keyboard to hide.
		inputManager.hideSoftInputFromWindow(currentView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
	}
}

internal fun Activity.applyEnterTransitionDefault() {
	if (VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
		overrideActivityTransition(
			OVERRIDE_TRANSITION_OPEN,
			R.anim.enter_in,
			R.anim.enter_out
		)
	}
}

/**
 * On API 34 and above the pair is registered for the CLOSE transition type; below it, the pair
 * applies to the pending transition.
 */
private fun Activity.overrideTransitionBackward(
	enterAnimRes: Int,
	exitAnimRes: Int
) = if (VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
	overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, enterAnimRes, exitAnimRes)
} else {
	@Suppress("DEPRECATION")
	overridePendingTransition(enterAnimRes, exitAnimRes)
}

private fun Activity.overrideTransitionForward(
	enterAnimRes: Int,
	exitAnimRes: Int
) = if (VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
	overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, enterAnimRes, exitAnimRes)
} else {
	@Suppress("DEPRECATION")
	overridePendingTransition(enterAnimRes, exitAnimRes)
}

internal fun Activity.applyExitTransitionDefault() {
	if (VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
		overrideActivityTransition(
			OVERRIDE_TRANSITION_OPEN,
			R.anim.exit_in,
			R.anim.exit_out
		)
	}
}

internal fun Activity.applyEnterTransitionLegacy() {
	if (VERSION.SDK_INT < VERSION_CODES.UPSIDE_DOWN_CAKE) {
		@Suppress("DEPRECATION")
		overridePendingTransition(
			R.anim.enter_in,
			R.anim.enter_out
		)
	}
}

internal fun Activity.applyExitTransitionLegacy() {
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
		@Suppress("DEPRECATION")
		overridePendingTransition(
			R.anim.exit_in,
			R.anim.exit_out
		)
	}
}

fun Activity.setStatusBarColorRes(@ColorRes colorRes: Int) {

	// The color resource is resolved against this Activity's context before it is applied to the
	// window.
	val color = ContextCompat.getColor(this, colorRes)
	window.apply {
		statusBarColor = color
	}
}

fun Activity.showKeyboard() {
	val focusedElement = currentFocus
	val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) ?: error("Unable to get InputManager")
	val inputManager = systemService as InputMethodManager
	if (focusedElement != null) {
		// The element gets focus first so that the implicit showSoftInput request targets it.
		focusedElement.requestFocus()
		inputManager.showSoftInput(focusedElement, InputMethodManager.SHOW_IMPLICIT)
	}
}
