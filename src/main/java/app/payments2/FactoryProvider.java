/*
 * Singleton factory for Mobilytics. The nested holder class is initialized on the first
 * getInstance call, which creates the single provider. Each get call builds a new Mobilytics
 * rather than reusing one.
 */
package app.payments2;

import app.inject.InstanceFactory;

public final class FactoryProvider implements InstanceFactory {

    private static abstract class InstanceHolder {
        static final FactoryProvider INSTANCE = new FactoryProvider();
    }

    public static FactoryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Mobilytics createInstance() {
        return new Mobilytics();
    }

    @Override
    public Mobilytics get() {
        return createInstance();
    }
}
