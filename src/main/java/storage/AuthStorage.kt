package storage

/**
 * The log-in state the screens and services read before acting for a signed-in user.
 */
interface AuthStorage {
    val isLoggedIn: Boolean
}
