package trek.components

/** The sign-in providers a social button can stand for. Written from its callers. */
enum class SocialProvider {
    Google,
    Facebook,
}
