package app.di2

import android.content.Context
import android.provider.Settings
import device.DeviceIdProvider

/**
 * Gives the device id provider that the API module hands over; written from [ApiModule]. The id is
 * the platform's id for this app on this device (Settings.Secure.ANDROID_ID).
 */
object DeviceIdModule {
    fun provideDeviceIdProvider(context: Context): DeviceIdProvider = DeviceIdProvider {
        Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
