package com.calralia.support.di;

import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;

import com.calralia.support.usecase.GetZendeskTokenUseCase;

import dagger.internal.Preconditions;

/**
 * Dagger factory holder; only the static provider is used, so the class is never instantiated.
 */
public abstract class ZendeskTokenUseCaseProvider implements Factory<GetZendeskTokenUseCase> {
  // Provided by SupportModule; the result is checked against null before it is returned.
  public static GetZendeskTokenUseCase providesGetZendeskTokenUseCase(SdkApi supportApi) {
    return Preconditions.checkNotNullFromProvides(SupportModule.Companion.providesGetZendeskTokenUseCase(supportApi));
  }
}
