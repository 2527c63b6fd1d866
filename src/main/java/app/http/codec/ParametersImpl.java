package app.http.codec;

import io.ktor.http.Parameters;

import stringvalues.ValuesBuilderImpl;

public final class ParametersImpl extends ValuesBuilderImpl implements ParametersHolder {
    public ParametersImpl(int virtualSize) {
        super(true, virtualSize);
    }

    /**
     * Builds a new BuiltParameters from the current values on every call.
     */
    @Override
    public Parameters getParameters() {
        return new BuiltParameters(getValues());
    }
}
