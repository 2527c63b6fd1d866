/*
 * Provides a DefaultVerticalModeFormInteractor. get takes a d_2 from the stored provider and
 * passes it to FormActivityViewModelModule.a.provideFormInteractor, and checkNotNullFromProvides
 * rejects a null result.
 */
package com.stripe.android.paymentelement.embedded.form;

import com.stripe.android.paymentsheet.verticalmode.DefaultVerticalModeFormInteractor;

import resourceids.Factory;

public final class DefaultVerticalModeFormInteractorFactory implements Factory {
    private final resourceids.Provider formInteractorFactoryProvider;

    public DefaultVerticalModeFormInteractorFactory(resourceids.Provider formComponentImpl) {
        this.formInteractorFactoryProvider = formComponentImpl;
    }

    public static DefaultVerticalModeFormInteractorFactory create(resourceids.Provider formComponentImpl) {
        return new DefaultVerticalModeFormInteractorFactory(formComponentImpl);
    }

    public static DefaultVerticalModeFormInteractor provideFormInteractor(d_2 formComponentImpl) {
        return (DefaultVerticalModeFormInteractor) resourceids.Preconditions.checkNotNullFromProvides(FormActivityViewModelModule.a.provideFormInteractor(formComponentImpl));
    }

    @Override
    public DefaultVerticalModeFormInteractor get() {
        // The provider's value is cast to d_2 on every call; in FormComponentImpl this provider is
        // the one made by EmbeddedFormInteractorFactory_Factory.
        return provideFormInteractor((d_2) this.formInteractorFactoryProvider.get());
    }
}
