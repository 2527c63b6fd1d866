/*
 * Passes the context, a message built at call time and the confirm callback to Dialogs.show.
 */
package app.evrerel.screen

import android.content.Context
import eh.Dialogs

private class ContextActionInvoker(
    private val context: Context,
    private val getMessage: () -> String,
    private val onConfirm: (Any?) -> Unit
) {
    suspend operator fun invoke() = Dialogs.show(context, getMessage(), onConfirm)
}
