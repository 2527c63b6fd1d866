/*
 * Supplies a Scheduler that posts work to the Android main looper, passing it through AndroidHooks
 * once at creation and again on each mainThread call.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import androidhooks.AndroidHooks;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Android-specific Schedulers.
 */
public abstract class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD = AndroidHooks.initMainThreadScheduler(() -> MainThreadHolder.scheduler);

    /** A {@link Scheduler} which executes actions on the Android UI thread. */
    public static Scheduler mainThread() {
        return AndroidHooks.onMainThreadScheduler(MAIN_THREAD);
    }

    private abstract static class MainThreadHolder {
        /**
         * Kept in a nested holder so the Handler is built only when MainThreadHolder is first
         * accessed. The true argument requests asynchronous messages.
         */
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }
}
