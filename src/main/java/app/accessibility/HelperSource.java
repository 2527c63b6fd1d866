package app.accessibility;

/**
 * Tells whether the views may stay visible to the enabled accessibility services.
 */
public interface HelperSource {
    boolean isAccessibilityAllowed();
}
