/*
 * Adapts a lambda into a BroadcastReceiver, handing each received intent to it and ignoring the
 * context.
 */
package app.evrerel.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BroadcastCallbackReceiver(
    private val onIntent: (Intent) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onIntent(intent)
    }
}
