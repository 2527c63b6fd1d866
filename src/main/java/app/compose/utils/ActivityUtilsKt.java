package app.compose.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.e_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ActivityUtilsKt {
    /**
     * Walks the wrapper chain until it reaches an Activity; returns null if there is none.
     */
    private static final Activity findActivity(Context context) {
        // Any context that is not a wrapper ends the search.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns the Activity behind the current context, or null, and computes it only when the
     * context changes.
     */
    public static final Activity rememberActivityOrNull(Composer composer, int changedFlags) {
        composer.X(-1654627284);
        if (e_2.N()) {
            e_2.V(-1654627284, changedFlags, -1, "com.stripe.android.utils.rememberActivityOrNull (ComposeUtils.kt:23)");
        }
        Context context = (Context) composer.B(AndroidCompositionLocals_androidKt.g());
        composer.X(-1600466354);
        boolean changed = composer.W(context);
        Object cached = composer.F();
        // Looks the Activity up again when the context changed or nothing is stored yet.
        if (changed || cached == Composer.a.getEmpty()) {
            cached = findActivity(context);
            // Stores the result, null included, so the next composition reuses it.
            composer.t(cached);
        }
        Activity activity = (Activity) cached;
        // Closes the group opened at 504; must stay paired with it.
        composer.R();
        if (e_2.N()) {
            e_2.U();
        }
        // Closes the group opened at 499.
        composer.R();
        return activity;
    }
}
