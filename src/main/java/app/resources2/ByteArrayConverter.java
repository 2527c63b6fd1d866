/*
 * Wraps a byte array in a ByteBuffer. The buffer shares the array and does not copy it, so a write
 * through either one shows in the other.
 */
package app.resources2;

import request.RequestContext;

import java.nio.ByteBuffer;

public final class ByteArrayConverter implements ModelConverter {

    @Override
    public Object convert(final Object value, final RequestContext requestContext) {
        return toByteBuffer((byte[]) value, requestContext);
    }

    public ByteBuffer toByteBuffer(final byte[] bytes, final RequestContext requestContext) {
        return ByteBuffer.wrap(bytes);
    }

}
