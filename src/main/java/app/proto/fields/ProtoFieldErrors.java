package app.proto.fields;

import decoding.UnknownFieldIndexException;

public abstract class ProtoFieldErrors {

    /**
     * Always throws; the Void return type only lets the call stand where a value is expected.
     */
    public static final Void throwUnknownField(int id) {
        throw new UnknownFieldIndexException("An unknown field for index " + id);
    }
}
