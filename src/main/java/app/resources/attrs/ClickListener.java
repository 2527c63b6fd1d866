/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package app.resources.attrs;

public interface ClickListener {
    void onClick();

}
