package app.di.android;

import android.content.Context;

import inject.Preconditions;
import inject.Provider2;

public abstract class ContextModule implements Provider2 {

    /**
     * The holder's stored Context passes through Preconditions.checkNotNull before being returned.
     */
    public static Context provideContext(AndroidContextHolder holder) {
        return (Context) Preconditions.checkNotNull(holder.getContext());
    }
}
