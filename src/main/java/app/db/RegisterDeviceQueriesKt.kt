package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import app.flow.EventHandler
import resource.DataResourceBuilder
import result.ErrorSignal

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun registerDevice(calraliaSdkDatabase: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            operation: DataResourceBuilder,
            context: CacheMiss,
        ): Any? {
            return registerDeviceLoader(operation, context)
        }

        internal suspend fun registerDeviceLoader(raise: DataResourceBuilder, cacheMiss: CacheMiss): Any? {
            try {
                // The key must be a RegisterDeviceFeature; any other type fails the cast and is
                // reported as an ErrorSignal.
                val R: RegisterDeviceFeature = cacheMiss.value() as RegisterDeviceFeature
                // No device matching both platform and device raises an error instead of returning
                // null.
                return raise.nonNullOrRaise(
                    calraliaSdkDatabase.deviceQueries.selectDevice(R.platform, R.device).executeAsOneOrNull()
                )
            } catch (d: Throwable) {
                // Only non-fatal throwables are converted; fatal ones propagate unchanged.
                val unwrap: Throwable = d.nonFatalOrThrow()
                raise.raiseError(ErrorSignal(unwrap))
            }
        }
    }
}
