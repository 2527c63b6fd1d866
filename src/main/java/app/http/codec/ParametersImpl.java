package app.http.codec;

import io.ktor.http.Parameters;

import io.ktor.util.StringValuesBuilderImpl;

public final class ParametersImpl extends StringValuesBuilderImpl implements ParametersHolder {
    public ParametersImpl(int virtualSize) {
        super(true, virtualSize);
    }

    /**
     * Builds a new io.ktor.http.ParametersImpl from the current values on every call.
     */
    @Override
    public Parameters getParameters() {
        return new io.ktor.http.ParametersImpl(getValues());
    }
}
