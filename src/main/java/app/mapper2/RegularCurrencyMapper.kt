/*
 * Builds the Regular case of the SDK Currency from the entity's code and symbol.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RegularCurrencyEntity
import com.calralia.sdk.model.Currency

internal fun RegularCurrencyEntity.toRegularCurrency(): Currency.Regular = Currency.Regular(
    code = this.code,
    symbol = this.symbol,
)
