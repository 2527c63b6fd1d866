/*
 * Contract for a string-keyed store; reads return boxed values of six kinds, while writes cover
 * only strings and removal.
 */
package app.preferences;

public interface KeyValueStore {

    Boolean getBoolean(String key);

    Float getFloat(String key);

    String getString(String key);

    Long getLong(String key);

    Integer getInt(String key);

    Double getDouble(String key);

    void putString(String key, String value);

    void remove(String key);
}
