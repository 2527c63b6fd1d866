/*
 * Contract for loading configuration for an environment through a Kotlin continuation.
 */
package app.localization;

import kotlin.coroutines.Continuation;

public interface ConfigSource {
    Object fetchConfig(Environment env, Continuation continuation);
}
