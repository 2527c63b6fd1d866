/*
 * Provider that builds a new EmbeddedSelectionHolder on each get, using a SavedStateHandle taken
 * from the wrapped provider. create wraps a provider, while newInstance builds directly from a
 * handle.
 */
package app.payment3;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder;

import resourceids.InstanceProvider;
import resourceids.Provider2;

public final class SelectionHolderProvider implements Provider2<EmbeddedSelectionHolder> {
  private final InstanceProvider handleProvider;

  public SelectionHolderProvider(InstanceProvider handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public EmbeddedSelectionHolder get() {
    // The cast expects the wrapped provider to yield a SavedStateHandle; any other type throws
    // ClassCastException.
    return newInstance((SavedStateHandle) handleProvider.get());
  }

  public static SelectionHolderProvider create(InstanceProvider handleProvider) {
    return new SelectionHolderProvider(handleProvider);
  }

  public static EmbeddedSelectionHolder newInstance(SavedStateHandle handleProvider) {
    return new EmbeddedSelectionHolder(handleProvider);
  }
}
