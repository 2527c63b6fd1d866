/*
 * A Sink backed by a Buffer that adds writes of bytes, ByteStrings and UTF-8 text; each write
 * returns a BufferedSink, so calls can be chained.
 */
package okio;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink C();

    BufferedSink T();

    OutputStream outputStream();

    @Override // okio.Sink, java.io.Flushable
    void flush();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    /**
     * Drains source and returns how many bytes were taken from it.
     */
    long writeAll(Source source);

    BufferedSink a1(int value);

    BufferedSink H1(long value);

    BufferedSink G(int value);

    BufferedSink T0(long value);

    BufferedSink l1(int value);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex);
}
