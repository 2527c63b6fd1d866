/*
 * Declares the suspending animate and snapTo operations of an animatable whose current values come
 * from LottieAnimatableState, plus static helpers that fill in omitted arguments. A caller passes
 * a bit mask naming the arguments to default. Each helper replaces those arguments from the
 * animatable's current state or from fixed values, then forwards everything to the interface
 * method with the same continuation. The result is returned as Object, so it can be either a value
 * or the coroutine suspension marker. A non-null superCall is rejected before any default is
 * applied.
 */
package app.animation.lottie;

import animation.AnimationSpec;

import kotlin.coroutines.Continuation;

public interface LottieAnimatable extends LottieAnimatableState {

    Object animate(AnimationSpec spec, int iterationCount, int iterations, boolean playing, float progress, LottieComposition composition, float initialProgress, boolean resume, IterationMode iterationMode, boolean restartOnPlay, boolean cancelWhenNewResultAvailable, Continuation continuation);

    Object snapTo(AnimationSpec spec, float speed, int iterationCount, boolean speedChanged, Continuation continuation);

    abstract class LottieAnimatableDefaults {

        /**
         * Each set bit in mask marks one omitted argument. Bit 1 (spec) has no default here, so
         * spec is always used as passed. Bits 2 to 32 take the animatable's current values.
         * Bits 128 to 1024 fall back to false or Immediately.
         */
        public static Object animate$default(LottieAnimatable animatable, AnimationSpec spec, int iterationCount, int iterations, boolean playing, float progress, LottieComposition composition, float initialProgress, boolean resume, IterationMode iterationMode, boolean restartOnPlay, boolean cancelWhenNewResultAvailable, Continuation continuation, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 2) != 0) {
                    iterationCount = animatable.getIterationCount();
                }
                if ((mask & 4) != 0) {
                    iterations = animatable.getIterations();
                }
                if ((mask & 8) != 0) {
                    playing = animatable.isPlaying();
                }
                if ((mask & 16) != 0) {
                    progress = animatable.getProgress();
                }
                if ((mask & 32) != 0) {
                    composition = animatable.getComposition();
                }
                // Bit 64 is resolved after bits 16 and 32, so the derived initial progress sees
                // the already-defaulted progress and composition; placed earlier, it would read
                // the raw arguments instead. The helper yields 1.0 for a negative progress and 0.0
                // otherwise, so a resolved progress of -1.0 gives 1.0.
                initialProgress = (mask & 64) != 0 ? LottieAnimatableKt.getProgress(spec, composition, progress) : initialProgress;
                resume = (mask & 128) != 0 ? false : resume;
                iterationMode = (mask & 256) != 0 ? IterationMode.Immediately : iterationMode;
                restartOnPlay = (mask & 512) != 0 ? false : restartOnPlay;
                cancelWhenNewResultAvailable = (mask & 1024) != 0 ? false : cancelWhenNewResultAvailable;
                return animatable.animate(spec, iterationCount, iterations, playing, progress, composition, initialProgress, resume, iterationMode, restartOnPlay, cancelWhenNewResultAvailable, continuation);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animate");
            }
        }

        public static Object snapTo$default(LottieAnimatable animatable, AnimationSpec spec, float speed, int iterationCount, boolean speedChanged, Continuation continuation, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    spec = animatable.getSpec();
                }
                if ((mask & 2) != 0) {
                    speed = animatable.getSpeed();
                }
                int resolvedIterationCount = (mask & 4) != 0 ? animatable.getIterationCount() : iterationCount;
                if ((mask & 8) != 0) {
                    // The speed counts as changed when it differs from getSpeed(), compared as
                    // doubles. Bit 2 may already have copied getSpeed() into speed, so a mask with
                    // both bits set always gives false. Passing 2.0 with bit 8 against a current
                    // speed of 1.0 yields true.
                    speedChanged = (double)speed == (double)animatable.getSpeed() ^ true;
                }

                return animatable.snapTo(spec, speed, resolvedIterationCount, speedChanged, continuation);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapTo");
            }
        }
    }
}
