/*
 * IOException that keeps an HTTP status code and appends it to the message text.
 */
package app.glide.core;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, (Throwable) null);
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        // Built from the code alone, the message reads "Http request failed, status code: 404" for
        // a 404.
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

}
