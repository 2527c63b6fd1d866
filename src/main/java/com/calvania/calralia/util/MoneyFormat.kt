package com.calvania.calralia.util

/**
 * Which currency symbol priceFormat writes before the amount: none, "$" or "US$".
 */
enum class MoneyFormat {
    SYMBOL_NOT_DOLLAR,
    SYMBOL_DOLLAR,
    SYMBOL_DOLLAR_WITHUS
}
