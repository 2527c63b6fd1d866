/*
 * Factory the renderers call to wrap their text in a ViewState.
 */
package app.render;

public final class ViewStates {
    private ViewStates() {
    }

    public static ViewState of(String value) {
        return new ViewState(value);
    }
}
