/*
 * Stores and reads string values by string key.
 */
package app.markdown.compose;

public interface PreferenceStore {
    void put(String key, String value);

    String get(String key);
}
