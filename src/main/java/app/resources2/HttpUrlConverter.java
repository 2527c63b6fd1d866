/*
 * Converts an OkHttp HttpUrl into its string form. Because convert casts its Object input, any
 * other type fails with ClassCastException.
 */
package app.resources2;

import request.RequestContext;

import okhttp3.HttpUrl;

public final class HttpUrlConverter implements ModelConverter {
    @Override
    public Object convert(final Object value, final RequestContext requestContext) {
        return toUrlString((HttpUrl) value, requestContext);
    }

    public String toUrlString(final HttpUrl url, final RequestContext requestContext) {
        return url.toString();
    }

}
