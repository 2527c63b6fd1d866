package keys

/** The key the SSO log-in flag is stored under (its name, "SsoLoggedInKey"). */
data object SsoLoggedInKey
