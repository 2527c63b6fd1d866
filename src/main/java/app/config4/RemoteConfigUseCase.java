/*
 * Declares reads of remote configuration values by RemoteConfigKey, as string or long.
 */
package app.config4;

public interface RemoteConfigUseCase {

    String getStringValue(RemoteConfigKey key);

    long getLongValue(RemoteConfigKey key);
}
