package app.functional;

public abstract class ThrowableUtils {

    /**
     * Delegates entirely to FatalErrorCheck, so callers share one definition.
     */
    public static final boolean isFatal(Throwable t) {
        return FatalErrorCheck.isFatal(t);
    }
}
