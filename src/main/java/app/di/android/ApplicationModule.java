package app.di.android;

import android.app.Application;

import inject.Preconditions;
import inject.Provider2;

public abstract class ApplicationModule implements Provider2 {

    /**
     * The holder's Application passes through Preconditions.checkNotNull before being returned.
     */
    public static Application provideApplication(AndroidContextHolder holder) {
        return (Application) Preconditions.checkNotNull(holder.getApplication());
    }
}
