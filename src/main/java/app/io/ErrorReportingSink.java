/*
 * Wraps an okio Sink so that failures in write, flush and close are passed to the onError callback
 * instead of being thrown. Each caught IOException sets the failed flag and invokes onError. Once
 * the flag is set, writes drop their bytes, while flush and close still reach the delegate.
 */
package app.io;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ErrorReportingSink extends ForwardingSink {
    /**
     * Set by any caught IOException and never cleared, so the failure state lasts for the life of
     * this sink.
     */
    private boolean failed;
    private final Function1 onError;

    public ErrorReportingSink(Sink delegate, Function1 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // After a failure, further data is discarded.
        if (failed) {
            // Removing the bytes from source makes the caller see them as consumed; without this
            // they would stay in its buffer.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }
}
