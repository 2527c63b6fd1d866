/*
 * Moves the countries named in a comma-separated slug string to the front of a country list, in
 * the string's order. The remaining countries keep their original relative order behind them.
 */
package com.calralia.util.abtests

import com.calralia.store.data.entity.CountryEntity

class ABTestManager {

    fun reorderCountriesWithOrderString(countries: ArrayList<CountryEntity>, remoteOrderStr: String): List<CountryEntity> {
        // Spaces are stripped before splitting, so "fr, de" matches slugs "fr" and "de". Unmatched
        // slugs are skipped. A repeated slug matches only once, because its country is removed
        // from the list. The passed list itself is modified.
        val newOrder = remoteOrderStr.replace(" ", "").split(",")
        return if (newOrder.isNotEmpty()) {
            val newOrderCountries = arrayListOf<CountryEntity>()
            newOrder.forEach {
                countries.find { country ->  country.slug == it  }?.let { country ->
                    newOrderCountries.add(country)
                    countries.remove(country)
                }
            }
            countries.addAll(0, newOrderCountries)
            return countries.toList()
        } else {
            countries.toList()
        }
    }


}
