package app.markdown.compose;

public abstract class FlagsKt {

    public static final Flag flag(boolean enabled) {
        return new FlagImpl(enabled);
    }

    /**
     * marker is never read; only bit 0 of mask changes the result.
     */
    public static Flag flagWithDefault(boolean enabled, int mask, Object marker) {
        // Bit 0 of the mask selects the default value
        if ((mask & 1) != 0l) {
            enabled = false;
        }
        return flag(enabled);
    }
}
