/*
 * Provides a Coil transition that fades from the target's current drawable to the result's
 * drawable. The Factory returns the no-op transition for non-success results and memory-cache
 * hits, and a CrossfadeTransition otherwise. transition() wraps both drawables in one
 * CrossfadeDrawable and passes it to the target's success or error callback. Both constructors
 * reject a duration of zero or less.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.transition.Transition
import coil.transition.TransitionTarget

/**
 * A [Transition] that runs a fading animation between the target's current drawable and the [ImageResult]'s drawable.
 */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preserveAlpha: Boolean,
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // This is false only for a success whose placeholder was cached, and an ErrorResult always
        // gives true.
        val useCrossfade = result !is SuccessResult || !result.isPlaceholderCached
        val crossfadeDrawable = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            useCrossfade,
            preserveAlpha,
        )
        // ImageResult has only these two subtypes, so every result reaches one callback.
        when (result) {
            is SuccessResult -> target.onSuccess(crossfadeDrawable)
            is ErrorResult -> target.onError(crossfadeDrawable)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val preserveAlpha: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Error results get no animation, so a transition made here always wraps a
            // SuccessResult.
            if (result !is SuccessResult) return Transition.Factory.NONE.create(target, result)

            // Images served from the memory cache appear at once without fading.
            return if (result.dataSource == DataSource.MEMORY_CACHE) {
                Transition.Factory.NONE.create(target, result)
            } else {
                CrossfadeTransition(target, result, durationMillis, preserveAlpha)
            }
        }

        /**
         * Factories compare by settings, so two Factory(100, false) instances are equal.
         */
        override fun equals(other: Any?) = this === other ||
            (other is Factory &&
                durationMillis == other.durationMillis &&
                preserveAlpha == other.preserveAlpha)

        /**
         * Both fields are combined, for example 31 * 100 + false.hashCode() gives 3100 + 1237 =
         * 4337.
         */
        override fun hashCode() = 31 * durationMillis +
            preserveAlpha.hashCode()
    }
}
