/*
 * Keeps two composable lambdas as static singletons, each created once with a fixed key and
 * tracked set to false. getSecondComposable renders the TrekTheme wrapper, which in turn renders
 * getFirstComposable as its content.
 */
package app.devoptions.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Its key, -353915262, is the same key FirstComposableLambda passes when it starts a trace
     * event.
     */
    private static Function2 lambda353915262 = ComposableLambdaKt.composableLambdaInstance(-353915262, false, FirstComposableLambda.INSTANCE);

    private static Function2 lambda$172615274 = ComposableLambdaKt.composableLambdaInstance(172615274, false, SecondComposableLambda.INSTANCE);

    public final Function2 getFirstComposable() {
        return lambda353915262;
    }

    public final Function2 getSecondComposable() {
        return lambda$172615274;
    }
}
