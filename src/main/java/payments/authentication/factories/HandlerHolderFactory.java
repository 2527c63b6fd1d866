/*
 * Shares one factory instance, created lazily by the holder class on the first call to instance(),
 * while each get() builds a fresh UrlProbe.
 */
package payments.authentication.factories;

import dagger.internal.Factory;

public final class HandlerHolderFactory implements Factory<UrlProbe> {

    public static HandlerHolderFactory instance() {
        return payments.authentication.factories.HandlerHolderFactory.InstanceHolder.INSTANCE;
    }

    public static UrlProbe createHandler() {
        return new UrlProbe();
    }

    @Override
    public UrlProbe get() {
        return createHandler();
    }

    private static abstract class InstanceHolder {

        /**
         * Class initialization runs once and is thread-safe, so INSTANCE is built exactly once.
         */
        static final payments.authentication.factories.HandlerHolderFactory INSTANCE = new payments.authentication.factories.HandlerHolderFactory();
    }
}
