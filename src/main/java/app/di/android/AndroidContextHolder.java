package app.di.android;

import android.app.Application;
import android.content.Context;

import appcontext.ApplicationFinder;

/**
 * Keeps one Context and derives the Application from it.
 */
public final class AndroidContextHolder {
    private final Context context;

    public AndroidContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Looks up the Application through ApplicationFinder on every call, with no caching.
     */
    Application getApplication() {
        return ApplicationFinder.find(this.context);
    }

    Context getContext() {
        return this.context;
    }
}
