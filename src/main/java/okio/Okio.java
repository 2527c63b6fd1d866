/*
 * Static entry points that yield Sink and Source objects for files, streams and sockets, and
 * BufferedSink or BufferedSource objects for a given Sink or Source. Each method only forwards its
 * arguments to y0_2 or z0 and returns the result, so any checks or exceptions come from those
 * classes.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Okio {
    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return y0_2.b(file);
    }

    public static final Sink b() {
        return z0.a();
    }

    public static final BufferedSink c(Sink sink) {
        return z0.b(sink);
    }

    public static final BufferedSource d(Source source) {
        return z0.c(source);
    }

    /**
     * Hands the check of the AssertionError over to y0_2.c and returns its answer.
     */
    public static final boolean isAndroidGetsocknameError(AssertionError error) {
        return y0_2.c(error);
    }

    public static final Sink f(File file, boolean append) {
        return y0_2.d(file, append);
    }

    public static final Sink g(OutputStream stream) {
        return y0_2.e(stream);
    }

    public static final Sink h(Socket socket) throws IOException {
        return y0_2.f(socket);
    }

    /**
     * Passes mask and marker on to y0_2.g unchanged; this method adds no handling of its own.
     */
    public static Sink i(File file, boolean append, int mask, Object marker) {
        return y0_2.g(file, append, mask, marker);
    }

    public static final Source j(File file) {
        return y0_2.h(file);
    }

    public static final Source k(InputStream stream) {
        return y0_2.i(stream);
    }

    public static final Source l(Socket socket) throws IOException {
        return y0_2.j(socket);
    }
}
