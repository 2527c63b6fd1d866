/*
 * Wraps an AiDisclaimerState in a rendering that is built through a Builder. toBuilder seeds a new
 * Builder with the current state, so callers change it through state lambdas and then rebuild.
 */
package zendesk.ui.android.conversation.aidisclaimer

public class AiDisclaimerRendering(builder: Builder) {
    internal val state: AiDisclaimerState = builder.state

    public constructor() : this(Builder())

    public class Builder() {
        internal var state: AiDisclaimerState = AiDisclaimerState()

        // The lambda gets the current state, and its return value replaces it, so chained calls
        // apply in order.
        public fun state(stateUpdate: AiDisclaimerState.() -> AiDisclaimerState): Builder {
            state = stateUpdate(state)
            return this

        }

        public fun build(): AiDisclaimerRendering = AiDisclaimerRendering(this)

        public constructor(rendering: AiDisclaimerRendering = AiDisclaimerRendering()) : this() {
            state = rendering.state
        }
    }

    public fun toBuilder(): Builder = Builder(this)
}
