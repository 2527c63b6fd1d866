package app.http.codec;

import io.ktor.http.Parameters;

import stringvalues.ValuesBuilder;

/**
 * Values builder that can also produce an immutable ktor Parameters view.
 */
public interface ParametersHolder extends ValuesBuilder {
    Parameters getParameters();
}
