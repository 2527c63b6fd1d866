package zendesk.android

/**
 * Represents the type of authentication used by the SDK.
 */
public enum class ZendeskAuthenticationType {
    /**
     * Order matters if ordinal or entries order is relied upon; append new values at the end.
     */
    SessionToken,
    Jwt,
    Unauthenticated,
}
