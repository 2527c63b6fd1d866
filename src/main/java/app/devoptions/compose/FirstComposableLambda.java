package app.devoptions.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless composable body that draws the dev options screen; one shared instance is reused.
 */
final class FirstComposableLambda implements Function2 {
    public static final FirstComposableLambda INSTANCE = new FirstComposableLambda();

    FirstComposableLambda() {
    }

    public final void render(Composer composer, int changed) {
        // The low two bits of changed are the change flags. The value 2 means nothing changed, so
        // when the composer allows skipping, the group is skipped without recomposing.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Begin and end calls for tracing are paired under the same check, so a trace span is
            // never left open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-353915262, changed, -1, "com.calralia.devoptions.presentation.ComposableSingletons$DevOptionsActivityKt.lambda$-353915262.<anonymous> (DevOptionsActivity.kt:35)");
            }
            // Passing 3 as the last argument makes the callee use defaults for both of its null
            // parameters.
            DevOptionsScreenKt.DevOptionsScreen(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The generic Function2 entry point unboxes the change flags and always returns Unit.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
