package app.di2;

import android.content.Context;

import deviceid.DeviceIdProvider;

import inject.BindingFactory;
import inject.Checks;

/**
 * Binding that gets the device id provider from DeviceIdModule for the given context.
 */
public abstract class ApiModule implements BindingFactory {

  public static DeviceIdProvider provideApiService(Context context) {
    DeviceIdProvider deviceIdProvider = DeviceIdModule.instance.provideDeviceIdProvider(context);
    // A null provider is caught here by requireProvided before it is injected.
    return (DeviceIdProvider) Checks.requireProvided(deviceIdProvider);
  }
}
