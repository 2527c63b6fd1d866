/*
 * Contract for a tracker: initialise it, record name/value pairs, set a level.
 */
package app.util;

public interface Tracker {
    void init();

    void record(String name, String value);

    void setLevel(int level);
}
