/*
 * Describes one SIM decoded from JSON with kotlinx.serialization, nesting operator, renewal,
 * freemium and KYC status objects; several properties are read from snake_case keys through
 * SerialName.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.RenewalEntity

/**
 * The first six properties have no default, so decoding fails when their key is missing; every
 * later property defaults to null when absent.
 */
@Serializable
data class SimItemEntity(
  @SerialName("id")
  val id: Int,
  val iccid: String,
  @SerialName("is_archived")
  val isArchived: Boolean,
  val operator: OperatorEntity,
  @SerialName("has_notification_support")
  val hasNotificationSupport: Boolean,
  @SerialName("android_direct_install")
  val hasWellaNix: Boolean,
  val msisdn: String? = null,
  val label: String? = null,
  val renewal: RenewalEntity? = null,
  @SerialName("freemium")
  val freemiumEntity: FreemiumEntity? = null,
  @SerialName("post_kyc_package_id")
  val postKycPackageId: Int? = null,
  @SerialName("post_kyc_status")
  val kycStatus: KycStatusEntity? = null,
  @SerialName("order_id")
  val orderId: Int? = null,
)
