/*
 * Builds the purchase service by passing the SDK and the dispatcher provider to
 * PurchaseServiceImpl, and returns it as the PurchaseService interface.
 */
package app.repository

import app.di2.DispatcherProvider
import app.purchase.PurchaseService
import app.purchase.PurchaseServiceImpl
import app.sdk.delegate.SdkApi

object RepositoryFactory {
    fun createRepository(
        calraliaSDK: SdkApi,
        calraliaDispatchers: DispatcherProvider
    ): PurchaseService {
        return PurchaseServiceImpl(calraliaSDK, calraliaDispatchers)
    }
}
