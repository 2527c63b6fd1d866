/*
 * Configures the process-wide CameraX provider with the Camera2 defaults and a logging level that
 * depends on the debug flag, then requests the provider asynchronously and reports the outcome
 * through the callback. If getInstance throws, the callback gets false right away. Otherwise it is
 * called later from the listener on the main executor. cameraProvider is only set inside that
 * listener, so callers should read it only after onInitialized(true).
 */
package ixrerex.camerax

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ixrerex.commons.log.Log
import com.ixrerex.core.util.getDeviceUtil

/**
 * Default [CameraXProvider] that uses [ProcessCameraProvider].
 */
class DefaultCameraXProvider : CameraXProvider {

    /**
     * Null until the listener runs, and set back to null if the future's get fails; it is only
     * written on the main executor.
     */
    var cameraProvider: ProcessCameraProvider? = null

    @SuppressLint("UnsafeOptInUsageError")
    override fun initialize(context: Context, onInitialized: (success: Boolean) -> Unit) {
        val logLevel = if (getDeviceUtil().isDebug(context)) {
            android.util.Log.DEBUG
        } else {
            android.util.Log.ERROR
        }

        try {
            // A failure to apply the config is only logged, and the provider is still requested
            // below with whatever configuration is already in place.
            ProcessCameraProvider.configureInstance(
                CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                    .setMinimumLoggingLevel(logLevel)
                    .build()
            )
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }

        val cameraProviderFuture = try {
            // A failure here ends initialization at once with false, and no listener is
            // registered.
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            Log.e("DefaultCameraXProvider", e)
            onInitialized(false)
            return
        }

        cameraProviderFuture.also { provider ->
            provider.addListener({
                cameraProvider = try {
                    // get() does not block here because the listener only fires after the future
                    // has completed.
                    provider.get()
                } catch (e: Exception) {
                    Log.d("DefaultCameraXProvider", e)
                    null
                }

                // Success means a provider was actually obtained.
                onInitialized(cameraProvider != null)
            }, ContextCompat.getMainExecutor(context))
        }
    }
}
