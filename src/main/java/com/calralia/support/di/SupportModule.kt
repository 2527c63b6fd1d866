// Written from its caller: the support module's provider of the Zendesk token use case (ZendeskTokenUseCaseProvider, which AppComponent calls with the SDK).
package com.calralia.support.di

import app.sdk.delegate.SdkApi
import com.calralia.support.usecase.GetZendeskTokenUseCase
import com.calralia.support.usecase.GetZendeskTokenUseCaseImpl

abstract class SupportModule {
    companion object {
        fun providesGetZendeskTokenUseCase(supportApi: SdkApi): GetZendeskTokenUseCase = GetZendeskTokenUseCaseImpl(supportApi)
    }
}
