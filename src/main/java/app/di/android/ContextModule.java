package app.di.android;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextModule implements Factory {

    /**
     * The holder's stored Context passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static Context provideContext(AndroidContextHolder holder) {
        return Preconditions.checkNotNullFromProvides(holder.getContext());
    }
}
