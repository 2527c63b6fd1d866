/*
 * Converts a java.nio byte order to the Ktor ByteOrder. BIG_ENDIAN maps across, and every other
 * value, including null, becomes LITTLE_ENDIAN.
 */
package app.bytes;

import io.ktor.utils.io.core.ByteOrder;

public abstract class ByteOrderKt {
    public static final ByteOrder toKtorByteOrder(java.nio.ByteOrder mapByteOrder) {
        return mapByteOrder(mapByteOrder);
    }

    private static final ByteOrder mapByteOrder(java.nio.ByteOrder byteOrder) {
        return byteOrder == java.nio.ByteOrder.BIG_ENDIAN ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    }
}
