/*
 * Supplies the WorkflowTaskApi. get() takes an IxsafenFetcher from the stored provider, and the
 * static method, which is also callable without a provider, builds the API via
 * WorkflowModule.Companion and passes it through cb0.d_2.e. Each get() builds it anew.
 */
package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.javax.inject.Provider;

import app.workflow.network.WorkflowTaskApi;

public final class WorkflowApiFactory implements cb0.b_2 {
  private final Provider fetcherProvider;

  public WorkflowApiFactory(final Provider fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static WorkflowApiFactory create(final Provider fetcherProvider) {
    return new WorkflowApiFactory(fetcherProvider);
  }

  public static WorkflowTaskApi provideWorkflowApi(final IxsafenFetcher ixsafenFetcher) {
    return cb0.d_2.e(WorkflowModule.Companion.provideWorkflowApi(ixsafenFetcher));
  }

  @Override
  public WorkflowTaskApi get() {
    return provideWorkflowApi((IxsafenFetcher) this.fetcherProvider.get());
  }
}
