/*
 * Reading side of BufferedSink: a Source backed by a Buffer that reads bytes, numbers, strings and
 * ByteStrings, and can look ahead through peek().
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer a();

    Buffer y();

    /**
     * True only once both the buffer and the source behind it have no bytes left.
     */
    boolean exhausted();

    long R(byte value, long fromIndex, long toIndex);

    long L(ByteString bytes);

    long S(ByteString bytes);

    boolean h0(long offset, ByteString bytes);

    int h2(Options options);

    InputStream inputStream();

    /**
     * Returns a source that reads ahead of this one; bytes read through it remain available to
     * read here.
     */
    BufferedSource peek();

    long readAll(Sink sink);

    byte readByte() throws EOFException;

    byte[] readByteArray();

    byte[] readByteArray(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long N0() throws EOFException;

    long f2() throws EOFException;

    long s1() throws EOFException;

    void readFully(Buffer sink, long byteCount) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    int readInt() throws EOFException;

    int R1() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    short K0() throws EOFException;

    String readString(Charset charset);

    String W(long byteCount);

    String W0(long byteCount) throws EOFException;

    String readUtf8Line();

    /**
     * Returns false when fewer than byteCount bytes can be buffered; require signals the same
     * shortfall by throwing EOFException instead.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    void skip(long byteCount);
}
