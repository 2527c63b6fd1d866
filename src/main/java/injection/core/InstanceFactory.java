/*
 * Provider that returns the same fixed object on every get and also serves as dagger's Lazy.
 */
package injection.core;

import dagger.Lazy;

public final class InstanceFactory implements InstanceProvider, Lazy {
    private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

    private final Object instance;

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /** Returns an {@link InstanceProvider} that provides {@code instance}. */
    public static InstanceProvider create(Object instance) {
        // Each call wraps the argument in a new factory; a null argument throws
        // NullPointerException with this message before any factory is built.
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }

}
