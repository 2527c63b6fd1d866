/*
 * A Dagger Factory that builds a new PaymentType on each get call. The factory itself is a
 * singleton created lazily in InstanceHolder.
 */
package app.navigation2;

import dagger.internal.Factory;

public final class ScreenStateProvider implements Factory {

    public static ScreenStateProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes the holder class, and so INSTANCE, only when getInstance first reads it.
     */
    private abstract static class InstanceHolder {
        static final ScreenStateProvider INSTANCE = new ScreenStateProvider();
    }

    @Override
    public PaymentType get() {
        return createState();
    }

    public static PaymentType createState() {
        return new PaymentType();
    }
}
