package app.render;

/**
 * The text that a renderer produces for a value.
 */
public final class ViewState {
    private final String value;

    public ViewState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
