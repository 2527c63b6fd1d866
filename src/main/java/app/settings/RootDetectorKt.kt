/*
 * Factories for RootDetector: one returns the always-false NoRootDetector, and the other asks
 * IxrerexSDK with the given context on the IO dispatcher.
 */
package app.settings

import android.content.Context
import app.di2.DispatcherProvider
import com.ixrerex.sdk.IxrerexSDK
import kotlinx.coroutines.withContext

public fun noopRootDetector(): RootDetector = NoRootDetector

public fun rootDetector(
    context: Context,
    calraliaDispatchers: DispatcherProvider,
): RootDetector =
    object : RootDetector {
        override suspend fun isRooted() =
            withContext(
                context = calraliaDispatchers.io,
            ) {
                IxrerexSDK.isRooted(context)
            }
    }
