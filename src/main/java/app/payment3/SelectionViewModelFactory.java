/*
 * Provider that, on each get, pulls four dependencies from separate InstanceProviders and builds a
 * new FormHelperFactory from them. The constructor and create take the providers in the order
 * config, holder, cards and handle, and newInstance takes the resolved values in that same order.
 * Nothing is resolved at construction; the providers are asked only when get runs.
 */
package app.payment3;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder;

import elementconfig.ConfigRepository;

import resourceids.InstanceProvider;
import resourceids.Provider2;

public final class SelectionViewModelFactory implements Provider2<FormHelperFactory> {
  private final InstanceProvider configProvider;

  private final InstanceProvider holderProvider;

  private final InstanceProvider cardsProvider;

  private final InstanceProvider handleProvider;

  public SelectionViewModelFactory(InstanceProvider configProvider, InstanceProvider holderProvider,
      InstanceProvider cardsProvider, InstanceProvider handleProvider) {
    this.configProvider = configProvider;
    this.holderProvider = holderProvider;
    this.cardsProvider = cardsProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public FormHelperFactory get() {
    // Each get asks all four providers again, so the result reflects whatever they return at that
    // moment; a provider that yields an unexpected type throws ClassCastException at its cast.
    return newInstance((ConfigRepository) configProvider.get(), (EmbeddedSelectionHolder) holderProvider.get(), (com.stripe.android.cards.a_2.a_3) cardsProvider.get(), (SavedStateHandle) handleProvider.get());
  }

  public static SelectionViewModelFactory create(InstanceProvider configProvider,
      InstanceProvider holderProvider, InstanceProvider cardsProvider,
      InstanceProvider handleProvider) {
    return new SelectionViewModelFactory(configProvider, holderProvider, cardsProvider, handleProvider);
  }

  public static FormHelperFactory newInstance(ConfigRepository configProvider, EmbeddedSelectionHolder holderProvider,
      com.stripe.android.cards.a_2.a_3 cardsProvider, SavedStateHandle handleProvider) {
    return new FormHelperFactory(configProvider, holderProvider, cardsProvider, handleProvider);
  }
}
