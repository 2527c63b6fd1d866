/*
 * Builds a CtApi through ApiFactory only on the first read of api and reuses it afterwards; flush
 * forwards its flag to that instance, creating it if needed.
 */
package transport

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.DeviceInfo
import com.clevertap.android.sdk.network.api.CtApi

class ApiHolder(
    private val context: Context,
    private val config: CleverTapInstanceConfig,
    private val deviceInfo: DeviceInfo
) {

    private val apiLazy: Lazy<CtApi> = lazy {
        ApiFactory.create(context, config, deviceInfo)
    }

    val api: CtApi
        get() = apiLazy.value

    fun flush(increaseErrorCount: Boolean) = api.j(increaseErrorCount)
}
