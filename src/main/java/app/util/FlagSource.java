/*
 * Contract for anything that reports one on/off state.
 */
package app.util;

public interface FlagSource {
    boolean isEnabled();
}
