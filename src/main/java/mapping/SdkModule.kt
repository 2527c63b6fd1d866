/*
 * Supplies the data source for dependency wiring by passing the dispatcher provider and SDK
 * straight to createPackageSource.
 */
package mapping

import app.di2.DispatcherProvider
import app.sdk.delegate.SdkApi
import app.source.DataSource
import app.dispatch.PackageLookup.createPackageSource

class SdkModule {
    fun provideService(
        calraliaDispatchers: DispatcherProvider,
        calraliaSDK: SdkApi
    ): DataSource {
        return createPackageSource(calraliaDispatchers, calraliaSDK)
    }
}
