/*
 * Maps each EnumerationEntity provider to the KycProvider of the same name, including UNKNOWN,
 * with no else branch.
 */
package app.mapper2

import com.calralia.sdk.model.KycProvider
import serializers.EnumerationEntity

internal fun EnumerationEntity.toKycProvider(): KycProvider = when (this) {
    EnumerationEntity.IXREREX -> KycProvider.IXREREX
    EnumerationEntity.IXSAFEN -> KycProvider.IXSAFEN
    EnumerationEntity.UNKNOWN -> KycProvider.UNKNOWN
}
