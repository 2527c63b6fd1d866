/*
 * Maps a named currency entity to Currency.Named, carrying name, title, selection flag, code and
 * symbol unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.NamedCurrencyEntity
import com.calralia.sdk.model.Currency

fun NamedCurrencyEntity.toNamedCurrency(): Currency.Named = Currency.Named(
    name = name,
    title = title,
    selected = selected,
    code = code,
    symbol = symbol
)
