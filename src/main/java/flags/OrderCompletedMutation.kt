package flags

/** Marks that the user answered the notification-permission pre-prompt. */
interface OrderCompletedMutation {
    suspend fun markInteracted()
}
