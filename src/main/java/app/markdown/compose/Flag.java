/*
 * Reports whether something is enabled through a single boolean getter.
 */
package app.markdown.compose;

public interface Flag {
    boolean isEnabled();
}
