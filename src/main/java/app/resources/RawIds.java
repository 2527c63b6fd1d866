package app.resources;

import com.calvania.calralia.R;

/** Raw resources (Lottie animations) the Compose loaders read, from the app's R. */
public abstract class RawIds {
    public static int loaderDark = R.raw.loader_dark;
    public static int loaderLight = R.raw.loader_light;
}
