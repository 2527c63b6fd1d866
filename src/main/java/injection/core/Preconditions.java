/*
 * Static null checks for the injection code. checkSet throws IllegalStateException naming the
 * missing class. The other four methods return their argument unchanged, so they can wrap an
 * expression inline, and throw NullPointerException on null.
 */
package injection.core;

public abstract class Preconditions {
    /**
     * The message uses the canonical class name; for example, a missing Application gives
     * "android.app.Application must be set".
     */
    public static void checkSet(Object parameterValue, Class clazz) {
        if (parameterValue == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static Object requireObject(Object instance) {
        // Throws NullPointerException for null.
        instance.getClass();
        return instance;
    }

    public static Object checkNotNull(Object parameter, String message) {
        if (parameter == null) {
            throw new NullPointerException(message);
        }
        return parameter;
    }

    /**
     * Differs from checkProvidesReturn only in its fixed message, which lets a stack trace tell
     * the two kinds of null return apart.
     */
    public static Object checkComponentReturn(Object componentReturnValue) {
        if (componentReturnValue == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return componentReturnValue;
    }

    public static Object checkProvidesReturn(Object providesReturnValue) {
        if (providesReturnValue == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return providesReturnValue;
    }
}
