/*
 * Singleton Factory whose get() reports BankAccountModule's enabled flag; the holder class creates
 * the instance lazily, and the JVM initializes it thread-safely on first getInstance().
 */
package app.module;

import dagger.internal.Factory;

public final class FeatureFlagProvider implements Factory {
    public static FeatureFlagProvider getInstance() {
        return Holder.instance;
    }

    public static boolean isEnabled() {
        return BankAccountModule.INSTANCE.isEnabled();
    }

    @Override
    public Boolean get() {
        return isEnabled();
    }

    private static abstract class Holder {
        static final FeatureFlagProvider instance = new FeatureFlagProvider();
    }
}
