/*
 * Composable helper that returns the Activity behind the composition's LocalContext, or null, and
 * remembers the lookup so it reruns only when that context changes.
 */
package app.compose.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ActivityUtilsKt {
    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity, and
     * returns null once it reaches a context that is not a wrapper.
     */
    private static final Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final Activity rememberActivityOrNull(Composer composer, int changedFlags) {
        composer.startReplaceGroup(-1654627284);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1654627284, changedFlags, -1, "com.stripe.android.utils.rememberActivityOrNull (ComposeUtils.kt:23)");
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(-1600466354);
        boolean changed = composer.changed(context);
        Object cached = composer.rememberedValue();
        // Recomputes when the context differs from the last composition or nothing is stored yet;
        // otherwise the remembered result, which may be null, is reused.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = findActivity(context);
            composer.updateRememberedValue(cached);
        }
        Activity activity = (Activity) cached;
        // The inner group closes before the outer one, in reverse order of starting, which keeps
        // the composer's groups balanced.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return activity;
    }
}
