/*
 * Always throws UnknownFieldException naming the given field index and never returns.
 */
package app.proto.fields;

import kotlinx.serialization.UnknownFieldException;

public abstract class ProtoFieldErrors {

    public static final Void throwUnknownField(int id) {
        throw new UnknownFieldException("An unknown field for index " + id);
    }
}
