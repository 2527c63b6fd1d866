package device

/**
 * Gives the device's id, as its callers ask for it: called as a function.
 */
fun interface DeviceIdProvider {
    operator fun invoke(): String
}
