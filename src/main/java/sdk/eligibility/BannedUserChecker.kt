package sdk.eligibility

/**
 * Whether the store is closed to this user: true when the backend places the device in a country
 * it may not sell to.
 */
interface BannedUserChecker {
    suspend operator fun invoke(): Boolean
}
