package app.resources2;

import request.RequestContext;

/**
 * Implementations cast the incoming value themselves, so the wrong runtime type fails with
 * ClassCastException.
 */
public interface ModelConverter {

    /**
     * Converts the given value into another representation.
     * @param value the value to convert
     * @param requestContext the context of the request
     * @return the converted value, or null if it cannot be converted
     */
    Object convert(final Object value, final RequestContext requestContext);
}
