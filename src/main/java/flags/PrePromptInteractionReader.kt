package flags

/** Whether the user has answered the notification-permission pre-prompt. */
interface PrePromptInteractionReader {
    fun hasInteracted(): Boolean
}
