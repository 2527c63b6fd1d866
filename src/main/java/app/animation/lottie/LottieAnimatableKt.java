/*
 * Holds helpers around LottieAnimatable: progress derivation for defaulting, a snap driven by the
 * current progress, a factory, and a composable accessor that keeps one instance across
 * recompositions.
 */
package app.animation.lottie;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import animation.AnimationSpec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class LottieAnimatableKt {

    public static final float getProgress(AnimationSpec spec, LottieComposition composition, float progress) {
        return computeProgress(spec, composition, progress);
    }

    /**
     * Only the sign of progress matters, because both branches return 1.0 when it is negative and
     * 0.0 otherwise, and composition is never read. So -0.25 gives 1.0, while 0.0 and 0.8 give
     * 0.0.
     */
    private static final float computeProgress(AnimationSpec spec, LottieComposition composition, float progress) {
        if (progress < 0.0F && spec == null) {
            return 1.0F;
        } else {
            return spec == null ? 0.0F : (progress < 0.0F ? 1.0F : 0.0F);
        }
    }

    public static final Object snapToCurrent(LottieAnimatable animatable, Continuation continuation) {
        AnimationSpec spec = animatable.getSpec();
        animatable.getComposition();
        // Mask 9 sets bits 1 and 8, so the helper swaps the null spec for getSpec() and recomputes
        // speedChanged, discarding the false passed here. The derived 0.0 or 1.0 goes in the speed
        // slot, with an iteration count of 1.
        Object result = LottieAnimatable.LottieAnimatableDefaults.snapTo$default(animatable, null, computeProgress(spec, null, animatable.getProgress()), 1, false, continuation, 9, null);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final LottieAnimatable createLottieAnimatable() {
        return new LottieAnimatableImpl();
    }

    public static final LottieAnimatable rememberLottieAnimatable(Composer composer, int $changed) {
        composer.startReplaceableGroup(2024497114);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024497114, $changed, -1, "com.airbnb.lottie.compose.rememberLottieAnimatable (LottieAnimatable.kt:28)");
        }

        composer.startReplaceableGroup(-610207850);
        Object remembered = composer.rememberedValue();
        Object value;
        // The slot is empty only on this group's first run, so the animatable is created and
        // stored once, and later recompositions reuse it.
        if (remembered == Composer.Companion.getEmpty()) {
            value = createLottieAnimatable();
            composer.updateRememberedValue(value);
        } else {
            value = remembered;
        }

        LottieAnimatable animatable = (LottieAnimatable)value;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return animatable;
    }
}
