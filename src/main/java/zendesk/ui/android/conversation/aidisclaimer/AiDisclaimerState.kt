package zendesk.ui.android.conversation.aidisclaimer

/**
 * Both colors default to null, meaning unset.
 */
public data class AiDisclaimerState internal constructor(
    internal val textColor: Int? = null,
    internal val imageColor: Int? = null
) {

    public fun toBuilder(): Builder = Builder(this)

    public class Builder() {

        internal var state: AiDisclaimerState = AiDisclaimerState()

        // Returns the accumulated state directly; with no setter called it equals the default of
        // two nulls.
        public fun build(): AiDisclaimerState = state

        /**
         * Set the color of the AI disclaimer image.
         *
         * @param color Color
         * @return Builder
         */
        public fun imageColor(color: Int): Builder {
            // Copy keeps the other color unchanged, so setters can be called in any order.
            state = state.copy(imageColor = color)
            return this
        }

        /**
         * Set the color of the AI disclaimer text.
         *
         * @param color Color
         * @return Builder
         */
        public fun textColor(color: Int): Builder {
            state = state.copy(textColor = color)
            return this
        }

        internal constructor(state: AiDisclaimerState) : this() {
            this.state = state
        }
    }
}
