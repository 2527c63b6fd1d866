/*
 * Maps string keys to three experiment variants, with Control as the fallback.
 */
package com.calralia.store.presentation.viewmodel

internal enum class FootballTabsExperiment(val key: String) {
    Control("control"),
    VariantA("variant_a"),
    VariantB("variant_b");

    companion object {
        fun from(value: String): FootballTabsExperiment {
            // Matching is exact and case-sensitive, so "Variant_A" also gives Control.
            return entries.firstOrNull { it.key == value } ?: Control
        }
    }
}
