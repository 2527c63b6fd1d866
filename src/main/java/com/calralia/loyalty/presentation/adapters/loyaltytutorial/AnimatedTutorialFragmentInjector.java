/*
 * Hilt_AnimatedTutorialFragment.inject casts its component to this type and calls it once.
 */
package com.calralia.loyalty.presentation.adapters.loyaltytutorial;

public interface AnimatedTutorialFragmentInjector {
  void injectAnimatedTutorialFragment(AnimatedTutorialFragment animatedTutorialFragment);
}
