package app.di.android;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

/**
 * Keeps one Context and derives the Application from it.
 */
public final class AndroidContextHolder {
    private final Context context;

    public AndroidContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Looks up the Application through hilt's Contexts on every call, with no caching.
     */
    Application getApplication() {
        return Contexts.getApplication(this.context);
    }

    Context getContext() {
        return this.context;
    }
}
