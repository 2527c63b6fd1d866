package zendesk.android.events

/** An enumeration representing the source of an agent message event. */
public enum class AgentMessageSource {
    /**
     * Indicates that the message originated from the Zendesk Agent Workspace.
     */
    AGENT_WORKSPACE,
    /**
     * Indicates that the message originated from Zendesk Agent Copilot
     */
    AGENT_COPILOT,
}
