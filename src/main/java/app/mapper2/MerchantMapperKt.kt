/*
 * Copies a merchant entity's id, merchant id, name and logo into Merchant.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.MerchantEntity
import com.calralia.sdk.model.Merchant

internal fun MerchantEntity.toMerchant() = Merchant(
    id = id,
    merchantId = merchantId,
    name = name,
    logo = logo,
)
