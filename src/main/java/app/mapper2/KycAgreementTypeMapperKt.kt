/*
 * Maps each KycAgreementTypeEntity to the KycAgreementType of the same name. The when has no else
 * branch, so a new entity constant must get a branch here before the code compiles.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.KycAgreementTypeEntity
import com.calralia.sdk.model.KycAgreementType

fun KycAgreementTypeEntity.toKycAgreementType(): KycAgreementType = when (this) {
    KycAgreementTypeEntity.AGREEMENT_CHECKBOX -> KycAgreementType.AGREEMENT_CHECKBOX
    KycAgreementTypeEntity.NO_AGREEMENT -> KycAgreementType.NO_AGREEMENT
    KycAgreementTypeEntity.AGREEMENT -> KycAgreementType.AGREEMENT
}
