package app.evrerel.screen

import android.content.Context
import s2.a0_2

private class ReceiverDisposable(
    private val context: Context,
    private val receiver: BroadcastCallbackReceiver,
) : a0_2 {
    /**
     * Unregisters the receiver through the same context it was given.
     */
    override fun dispose() {
        g7.a_2.b(context).e(receiver)
    }
}
