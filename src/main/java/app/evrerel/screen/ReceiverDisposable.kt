/*
 * Unregisters a receiver from LocalBroadcastManager when the Compose effect that returns this is
 * disposed, so it stops receiving local broadcasts.
 */
package app.evrerel.screen

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

private class ReceiverDisposable(
    private val context: Context,
    private val receiver: BroadcastCallbackReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
