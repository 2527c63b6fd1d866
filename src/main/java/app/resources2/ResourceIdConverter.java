/*
 * Turns a numeric resource id into an android.resource URI for the package of the request's
 * Context. It returns null when that Context's Resources have no entry for the id.
 */
package app.resources2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import request.RequestContext;

public final class ResourceIdConverter implements ModelConverter {

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, and that case is caught and
     * reported as false.
     */
    private boolean hasResource(final int id, final Context context) {
        try {
            return (context.getResources().getResourceEntryName(id) != null);
        } catch (Resources.NotFoundException ignored) {
        }
        return false;
    }

    @Override
    public Object convert(final Object value, final RequestContext requestContext) {
        return toUri(((Number) value).intValue(), requestContext);
    }

    public Uri toUri(final int id, final RequestContext requestContext) {
        if (!hasResource(id, requestContext.getContext())) return null;
        return Uri.parse("android.resource://" + requestContext.getContext().getPackageName() + "/" + id);
    }

}
