/*
 * A ktor StringValuesBuilder that can also produce a built Parameters object.
 */
package app.http.codec;

import io.ktor.http.Parameters;
import io.ktor.util.StringValuesBuilder;

public interface ParametersHolder extends StringValuesBuilder {
    Parameters getParameters();
}
