package app.di2;

import android.content.Context;

import device.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binding that gets the device id provider from DeviceIdModule for the given context.
 */
public abstract class ApiModule implements Factory {

  public static DeviceIdProvider provideApiService(Context context) {
    DeviceIdProvider deviceIdProvider = DeviceIdModule.INSTANCE.provideDeviceIdProvider(context);
    // A null provider is caught here by checkNotNullFromProvides before it is injected.
    return Preconditions.checkNotNullFromProvides(deviceIdProvider);
  }
}
