/*
 * convert hands the SdkApi to ConverterModule.INSTANCE.provide and passes the result through
 * Dagger's checkNotNullFromProvides, which throws if provide returned null.
 */
package app.convert;

import app.sdk.delegate.SdkApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sdk.eligibility.BannedUserChecker;

public abstract class ModelConverter implements Factory {
    public static BannedUserChecker convert(SdkApi instance) {
        return Preconditions.checkNotNullFromProvides(ConverterModule.INSTANCE.provide(instance));
    }
}
