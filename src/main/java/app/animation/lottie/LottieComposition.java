/*
 * Abstract base type that declares no members of its own.
 */
package app.animation.lottie;

public abstract class LottieComposition {
}
