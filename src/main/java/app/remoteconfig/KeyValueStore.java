/*
 * Reads boolean, long and string values by key; sync is a Kotlin suspend function.
 */
package app.remoteconfig;

import kotlin.coroutines.Continuation;

public interface KeyValueStore {

    boolean getBoolean(String key);

    long getLong(String key);

    String getString(String key);

    Object sync(Continuation continuation);
}
