/*
 * Reports a language feature switch that is fixed on: isEnabled always returns true.
 */
package app.language;

public abstract class LanguageFeature {
    public static boolean isEnabled() {
        return true;
    }
}
