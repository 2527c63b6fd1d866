/*
 * StripeException subtype that carries a request id and an optional error code.
 */
package app.stripe.exception;

import com.stripe.android.core.exception.StripeException;

public final class ApiException extends StripeException {
    private final String requestId;
    private final String errorCode;

    public ApiException(final String requestId, final String errorCode) {
        // requestId goes to the superclass and is also stored here for getRequestId.
        super(null, null, 0, null, requestId, 15, null);
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public String a() {
        // A null errorCode is reported as the text unknown.
        return errorCode != null ? errorCode : "unknown";
    }

    public final String getRequestId() {
        return requestId;
    }
}
