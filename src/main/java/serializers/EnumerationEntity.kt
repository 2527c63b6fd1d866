package serializers

import kotlinx.serialization.Serializable

/**
 * The identity-verification provider as the backend names it; any other name reads as UNKNOWN.
 */
@Serializable(with = EnumerationEntitySerializer::class)
enum class EnumerationEntity {
    IXREREX,
    IXSAFEN,
    UNKNOWN,
}
