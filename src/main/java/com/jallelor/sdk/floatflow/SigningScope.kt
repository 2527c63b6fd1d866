/*
 * Implements Signer by delegating to a KeyManager built from the context at construction; if the
 * key store is unavailable, construction logs and rethrows, so no instance exists without one.
 */
package com.jallelor.sdk.floatflow

import android.content.Context

import com.jallelor.sdk.crypto.KeyManager
import com.jallelor.sdk.crypto.KeyStoreUnavailableException
import com.jallelor.sdk.crypto.KeyStrength
import com.jallelor.sdk.crypto.PublicKey
import com.jallelor.sdk.events.Signer
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CallDispatcher

import scheduling.DispatcherProvider

import kotlinx.coroutines.CoroutineDispatcher

internal class SigningScope(
    private val context: Context,
    dispatcher: CoroutineDispatcher = DispatcherProvider.defaultDispatcher(),
) : BaseCoroutineScope(dispatcher), Signer {

    private val keyManager: KeyManager = try {
        KeyManager.create(context)
    } catch (e: KeyStoreUnavailableException) {
        e.printStackTrace()
        // The cast to String throws ClassCastException if the dispatcher returns anything else.
        val tag = CallDispatcher.dispatch(this) as String
        IPLog.dispatch(tag, "Key Store Manager unavailable: ${e.localizedMessage}")
        throw e
    }

    // Falls back to UNSUPPORTED when the key manager reports no strength
    override val keyStrength: KeyStrength =
        KeyManager.keyStrengthOf(keyManager) ?: KeyStrength.UNSUPPORTED

    /**
     * Captured once at construction rather than read on each access.
     */
    override val publicKey: PublicKey = keyManager.publicKey

    /**
     * Runs on the caller's thread, not on this scope's dispatcher.
     */
    override fun sign(data: ByteArray): ByteArray = keyManager.sign(data)
}
