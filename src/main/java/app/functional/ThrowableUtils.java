package app.functional;

import arrow.core.NonFatalKt;

public abstract class ThrowableUtils {

    /**
     * Delegates entirely to Arrow's NonFatal, so callers share one definition.
     */
    public static final boolean isFatal(Throwable t) {
        return !NonFatalKt.NonFatal(t);
    }
}
