/*
 * Converts an SDK CountryOperator into a plain item with its APN as subtitle, or into a detail
 * item with its networks. Both use the title as id.
 */
package app.mapper3

import com.calralia.sdk.model.CountryOperator
import operators.ApnInfo
import operators.NetworkInfo

fun CountryOperator.toPlainItem(): ApnInfo =
    ApnInfo(
        id = title,
        imageUrl = image?.url,
        subtitle = apn
    )

fun CountryOperator.toDetailItem(): NetworkInfo =
    NetworkInfo(
        id = title,
        imageUrl = image?.url,
        networks = networks
    )
