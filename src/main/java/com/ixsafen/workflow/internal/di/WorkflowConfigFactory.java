/*
 * Derives a WorkflowConfig from the SDK's IxsafenConfig. get() reads the config from the stored
 * provider and hands it to the static method, which asks WorkflowModule.Companion and passes the
 * result through cb0.d_2.e. Each get() derives the config again, and nothing is held beyond the
 * provider.
 */
package com.ixsafen.workflow.internal.di;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.WorkflowConfig;

public final class WorkflowConfigFactory implements cb0.b_2 {
  private final Provider configProvider;

  public WorkflowConfigFactory(final Provider configProvider) {
    this.configProvider = configProvider;
  }

  public static WorkflowConfigFactory create(final Provider configProvider) {
    return new WorkflowConfigFactory(configProvider);
  }

  public static WorkflowConfig provideWorkflowConfig(final IxsafenConfig ixsafenConfig) {
    return cb0.d_2.e(WorkflowModule.Companion.provideWorkflowConfig(ixsafenConfig));
  }

  @Override
  public WorkflowConfig get() {
    return provideWorkflowConfig((IxsafenConfig) this.configProvider.get());
  }
}
