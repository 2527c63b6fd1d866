/*
 * Models one order decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * camelCase properties and nesting price, package and invitation entities.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so keys absent from the payload decode as null;
 * the package key maps to pack, since package is a Kotlin keyword.
 */
@Serializable
internal data class OrderEntity(
    val id: Int? = null,
    val code: String? = null,
    val state: String? = null,
    val price: PriceEntity? = null,
    @SerialName("used_zenvedex")
    val usedZenvedex: PriceEntity? = null,
    val discount: PriceEntity? = null,
    @SerialName("invoice_url")
    val invoiceUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("package")
    val pack: PackageEntity? = null,
    @SerialName("is_renewal")
    val isRenewal: Boolean? = null,
    @SerialName("is_freemium")
    val isFreemium: Boolean? = null,
    @SerialName("company_mode_invitation")
    val companyInvitationEntity: CompanyInvitationEntity? = null
)
