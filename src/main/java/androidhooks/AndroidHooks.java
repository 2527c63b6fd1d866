// The main-thread scheduler's hooks that app.schedulers.AndroidSchedulers calls (RxAndroid's plugins; RxAndroid is not in the library list).
package androidhooks;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class AndroidHooks {
    private AndroidHooks() {
    }

    /** Builds the main-thread scheduler from its supplier. */
    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        try {
            return scheduler.call();
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    /** The main-thread scheduler each call hands out. */
    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        return scheduler;
    }
}
