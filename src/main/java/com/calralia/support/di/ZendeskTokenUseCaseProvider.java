package com.calralia.support.di;

import app.sdk.delegate.SupportApi;

import dagger.internal.Factory;

import zendesk.GetZendeskTokenUseCase;

import zi0.j_2;

/**
 * Dagger factory holder; only the static provider is used, so the class is never instantiated.
 */
public abstract class ZendeskTokenUseCaseProvider implements Factory<GetZendeskTokenUseCase> {
  // Provided by SupportModule; the result is checked against null before it is returned.
  public static GetZendeskTokenUseCase providesGetZendeskTokenUseCase(SupportApi supportApi) {
    // The cast is needed because j_2.d returns its argument under a general type.
    return (GetZendeskTokenUseCase) j_2.d(SupportModule.Companion.providesGetZendeskTokenUseCase(supportApi));
  }
}
