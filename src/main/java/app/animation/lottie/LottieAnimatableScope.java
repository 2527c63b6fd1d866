/*
 * Marker interface extending ReferralStateHolder that declares no members of its own.
 */
package app.animation.lottie;

import state.ReferralStateHolder;

public interface LottieAnimatableScope extends ReferralStateHolder {
}
