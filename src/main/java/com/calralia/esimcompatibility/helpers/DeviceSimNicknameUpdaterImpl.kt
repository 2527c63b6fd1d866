/*
 * Sets the nickname of an eSIM subscription, identified by ICCID, through EuiccManager, and
 * suspends until the system reports a result. The path is: check that eUICC is present and
 * enabled, find the subscription ID among the accessible subscriptions, and strip combining marks
 * from the nickname. It then registers a non-exported receiver for an action that is unique to the
 * subscription and calls updateSubscriptionNickname with a PendingIntent that broadcasts that
 * action. The receiver's result code, a thrown call or a 10 second timeout ends the wait. The
 * receiver is unregistered on each of these paths.
 */
package com.calralia.esimcompatibility.helpers

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.core.content.ContextCompat
import java.text.Normalizer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class DeviceSimNicknameUpdaterImpl(
    private val context: Context
) : DeviceSimNicknameUpdater {

    override suspend fun updateSimNickname(
        iccId: String,
        nickname: String
    ): NicknameResult {
        val euiccManager =
            context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        // A missing or disabled eUICC gives Disabled, which is kept separate from Failure.
        val isEuiccAvailable =
            euiccManager != null && euiccManager.isEnabled

        return if (isEuiccAvailable) {
            updateNickname(euiccManager, iccId, nickname)
        } else {
            NicknameResult.Disabled
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun updateNickname(
        euiccManager: EuiccManager,
        iccId: String,
        nickname: String
    ): NicknameResult {
        val subscriptionId = findSubscriptionId(iccId)

        // -1 means no subscription matched the ICCID or the lookup threw.
        if (subscriptionId == -1) {
            return NicknameResult.Failure
        }

        val normalizedNickname = normalizeName(nickname)
        // On timeout the wait is cancelled and null is returned, which becomes Failure; the
        // cancellation handler unregisters the receiver.
        return withTimeoutOrNull(timeout = 10.seconds) {
            awaitNicknameUpdate(
                euiccManager = euiccManager,
                subscriptionId = subscriptionId,
                nickname = normalizedNickname
            )
        } ?: NicknameResult.Failure
    }

    @SuppressLint("MissingPermission")
    private fun findSubscriptionId(iccId: String): Int {
        return try {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
            val subscriptions = subscriptionManager?.accessibleSubscriptionInfoList.orEmpty()
            // ICCIDs are compared by exact string equality, and the first match wins.
            subscriptions.firstOrNull { it.iccId == iccId }?.subscriptionId ?: -1
        } catch (e: Exception) {
            Timber.d(e, "Failed to find subscription ID for iccid")
            -1
        }
    }

    private suspend fun awaitNicknameUpdate(
        euiccManager: EuiccManager,
        subscriptionId: Int,
        nickname: String
    ): NicknameResult = suspendCancellableCoroutine { continuation ->
        val action = "com.calralia.esimcompatibility.UPDATE_NICKNAME_$subscriptionId"
        // The package restriction keeps the result broadcast inside this app. Adding the
        // subscription ID to the action gives each subscription its own PendingIntent, even with
        // request code 0.
        val intent = Intent(action).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
        )
        val receiver = NicknameResultReceiver(continuation, this)
        registerAndUpdateNickname(
            euiccManager,
            subscriptionId,
            nickname,
            pendingIntent,
            receiver,
            continuation,
            action
        )

        // Cancellation, such as from the timeout, removes the receiver so it does not outlive the
        // wait.
        continuation.invokeOnCancellation {
            runCatching { context.unregisterReceiver(receiver) }
        }
    }

    private fun registerAndUpdateNickname(
        euiccManager: EuiccManager,
        subscriptionId: Int,
        nickname: String,
        pendingIntent: PendingIntent,
        receiver: BroadcastReceiver,
        continuation: Continuation<NicknameResult>,
        action: String
    ) {
        try {
            // The receiver is registered before the update call, so a fast result broadcast has a
            // listener to reach.
            ContextCompat.registerReceiver(
                /* context = */ context,
                /* receiver = */ receiver,
                /* filter = */ IntentFilter(action),
                /* flags = */
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            euiccManager.updateSubscriptionNickname(subscriptionId, nickname, pendingIntent)
        } catch (e: Exception) {
            Timber.d(e, "Failed to call updateSubscriptionNickname")
            // A thrown call leaves no receiver registered, and the caller is resumed with Failure
            // at once.
            runCatching { context.unregisterReceiver(receiver) }
            continuation.resume(NicknameResult.Failure)
        }
    }

    private fun normalizeName(name: String): String {
        // NFD splits "é" into "e" plus a combining accent, so "Café" becomes "Cafe". Truncation to
        // 32 characters happens before trim, so the result can be shorter than 32.
        return Normalizer.normalize(name, Normalizer.Form.NFD)
            .replace(regex, "")
            .take(32)
            .trim()
    }

    private class NicknameResultReceiver(
        private val continuation: CancellableContinuation<NicknameResult>,
        private val impl: DeviceSimNicknameUpdaterImpl
    ) : BroadcastReceiver() {
        /**
         * Unregistering first means this receiver handles at most one broadcast.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Unregister safely
            runCatching { impl.context.unregisterReceiver(this) }

            // Any code other than EuiccManager's OK result is a failure.
            val result = if (resultCode == EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK) {
                NicknameResult.Success
            } else {
                Timber.d("eSIM nickname update failed with result code: $resultCode")
                NicknameResult.Failure
            }

            // The isActive check skips the resume if a timeout has already cancelled the wait.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }

    private companion object {
        /**
         * \p{M} matches every Unicode mark character.
         */
        val regex = Regex("\\p{M}")
    }
}
