package app.convert;

import app.sdk.delegate.SdkApi;
import inject.BindingFactory;
import inject.ProvisionChecks;
import sdk.eligibility.BannedUserChecker;

public abstract class ModelConverter implements BindingFactory {
    public static BannedUserChecker convert(SdkApi instance) {
        // The provided value is cast to BannedUserChecker, so any other type throws
        // ClassCastException.
        return (BannedUserChecker) ProvisionChecks.checkNotNull(ConverterModule.INSTANCE.provide(instance));
    }
}
