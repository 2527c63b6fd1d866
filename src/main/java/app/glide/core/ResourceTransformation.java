package app.glide.core;

import android.content.Context;

import xr.ViewState;

public interface ResourceTransformation extends KeyBase {

    /**
     * May return the input itself; MultiTransformation checks for that before recycling.
     */
    ViewState transform(Context context, ViewState resource, int outWidth, int outHeight);

}
