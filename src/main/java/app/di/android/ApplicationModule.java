package app.di.android;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApplicationModule implements Factory {

    /**
     * The holder's Application passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static Application provideApplication(AndroidContextHolder holder) {
        return Preconditions.checkNotNullFromProvides(holder.getApplication());
    }
}
