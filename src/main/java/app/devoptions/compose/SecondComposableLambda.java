/*
 * Compose Function2 that wraps the dev options content in TrekTheme. Unless the composer may skip,
 * it calls TrekTheme with the first singleton composable as content, and it brackets the call with
 * trace events while tracing is on.
 */
package app.devoptions.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.TrekThemeHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SecondComposableLambda implements Function2 {
    public static final SecondComposableLambda INSTANCE = new SecondComposableLambda();

    SecondComposableLambda() {
    }

    public final void render(Composer composer, int changed) {
        // Uses the same skip test as FirstComposableLambda, so an unchanged parent lets both
        // levels skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(172615274, changed, -1, "com.calralia.devoptions.presentation.ComposableSingletons$DevOptionsActivityKt.lambda$172615274.<anonymous> (DevOptionsActivity.kt:34)");
            }
            // 384 is 3 shifted left by 7, which marks the third argument, the singleton content
            // lambda, as static. The default mask 3 lets the first two parameters take their
            // defaults.
            TrekThemeHostKt.TrekTheme(false, null, ComposableSingletons.INSTANCE.getFirstComposable(), composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Compose calls this entry point with the flags boxed as a Number, and it returns Unit
        // because Function2 must return a value.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
