/*
 * Declares a sealed set of checkout events with one singleton member.
 */
package checkout2

sealed class CheckoutEvent {
    object LoadSavedCardsEvent : CheckoutEvent() {
        /**
         * Equal to any instance of its type.
         */
        override fun equals(other: Any?) = this === other || other is LoadSavedCardsEvent

        // Fixed hash value for this singleton
        override fun hashCode() = -1386244259

        /**
         * The printed name drops the Event suffix.
         */
        override fun toString() = "LoadSavedCards"
    }
}
