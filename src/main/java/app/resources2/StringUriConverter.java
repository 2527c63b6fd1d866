/*
 * Parses a String into an Android Uri. convert casts its input to String, and neither method uses
 * the request context.
 */
package app.resources2;

import android.net.Uri;

import request.RequestContext;

public final class StringUriConverter implements ModelConverter {
    @Override
    public Object convert(final Object value, final RequestContext requestContext) {
        return toUri((String) value, requestContext);
    }

    public Uri toUri(final String string, final RequestContext requestContext) {
        return Uri.parse(string);
    }

}
