package app.markdown.compose;

/**
 * The Flag that FlagsKt.flag builds from its one boolean (written from it).
 */
public final class FlagImpl implements Flag {
    private final boolean enabled;

    public FlagImpl(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
