/*
 * Supplies the two use cases the offline feature needs. Each is built by the overloaded create
 * from the dispatcher provider plus either the image loader or the SDK.
 */
package com.calralia.offlinemode.di

import app.di2.DispatcherProvider
import app.image.ImageLoader
import data.adapters.DownloadImageUseCase
import data.adapters.GetGardaTixByIdUseCase
import data.adapters.create
import app.sdk.delegate.SdkApi

abstract class OfflineModeModule {

    companion object {
        fun providesDownloadImageUseCase(
            dispatchers: DispatcherProvider,
            imageLoader: ImageLoader,
        ): DownloadImageUseCase = create(dispatchers, imageLoader)

        fun providesGetGardaTixUseCase(
            dispatchers: DispatcherProvider,
            calraliaSDK: SdkApi,
        ): GetGardaTixByIdUseCase = create(dispatchers, calraliaSDK)
    }
}
