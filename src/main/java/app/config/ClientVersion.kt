package app.config

/**
 * The backend API generation a client speaks; [value] is sent in the X-Client-Version header.
 */
enum class ClientVersion(val value: String) {
    V1("1"),
    V2("2"),
}
