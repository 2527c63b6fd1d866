/*
 * Extensions that turn view listener callbacks into debounced flows, plus helpers for visibility,
 * margins and accessibility. Each flow registers its listener when collected and removes it in
 * awaitClose when the collector is cancelled.
 */
package app.callback

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.channels.awaitClose

/**
 * Debouncing by 350 ms turns a burst of taps into one emission, sent 350 ms after the last tap;
 * setOnClickListener replaces any earlier listener, so only one collector at a time gets clicks.
 */
fun View.clicks(): Flow<Unit> {
    return callbackFlow {
        setOnClickListener {
            trySend(Unit)
        }
        awaitClose { setOnClickListener(null) }
    }.debounce(350L)
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * A null side is left unchanged; each other value goes through dpToPx with this view's context
 * before setMargins.
 */
fun View.setMarginsDp(
    start: Int?,
    top: Int?,
    end: Int?,
    bottom: Int?
) {
    setMargins(
        start?.dpToPx(context),
        top?.dpToPx(context),
        end?.dpToPx(context),
        bottom?.dpToPx(context)
    )
}

fun View.setMargins(
    start: Int?,
    top: Int?,
    end: Int?,
    bottom: Int?
) {
    // Returns without effect when layoutParams is null or lacks margins.
    if (layoutParams !is ViewGroup.MarginLayoutParams) return
    with(layoutParams as ViewGroup.MarginLayoutParams) {
        start?.let { marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }

        // Without a new layout pass the changed margins would not show.
        requestLayout()
    }
}

fun View.setAccessibilityImportant(important: Boolean) {
    // On API 34 and up, hiding a view also marks it data sensitive; a later call with true does
    // not clear that flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !important) {
        this.setAccessibilityDataSensitive(View.ACCESSIBILITY_DATA_SENSITIVE_YES)
    }

    this.importantForAccessibility = if (important) {
        View.IMPORTANT_FOR_ACCESSIBILITY_YES
    } else {
        // Hides this view's descendants from accessibility services as well.
        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}

@OptIn(FlowPreview::class)
fun EditText.textChanges(timeMillis: Long = 100L): Flow<String> {
    return callbackFlow {
        val listener = TextChangeWatcher(this)
        addTextChangedListener(listener)

        awaitClose { removeTextChangedListener(listener) }
    }.debounce(timeMillis)
}

@OptIn(FlowPreview::class)
fun MaterialButtonToggleGroup.checkedChanges(timeMillis: Long = 100L): Flow<Int> {
    return callbackFlow {
        val listener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) {
                trySend(id)
            }
        }
        addOnButtonCheckedListener(listener)

        awaitClose { removeOnButtonCheckedListener(listener) }
    }.debounce(timeMillis)
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
