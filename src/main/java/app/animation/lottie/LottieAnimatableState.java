/*
 * Exposes read-only access to an animatable's current composition, playing flag, iteration
 * counters, progress, speed and spec.
 */
package app.animation.lottie;

import animation.AnimationSpec;

import state.ReferralStateHolder;

public interface LottieAnimatableState extends ReferralStateHolder {

    LottieComposition getComposition();

    boolean isPlaying();

    int getIterationCount();

    int getIterations();

    float getProgress();

    float getSpeed();

    AnimationSpec getSpec();
}
