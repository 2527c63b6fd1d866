package com.calvania.calralia.util.abtests

import com.calvania.calralia.shared.model.Country
import com.calvania.calralia.util.SPACE

class ABTestManager {

    /**
    *
    * The ordering string is stripped of spaces and split by comma.
    * Then each slug is looked up in the countries,
    * If a country exists it is moved to the top of
    * the list according to the order of the string
    */
    fun reorderCountriesWithOrderString(countries: ArrayList<Country>, remoteOrderStr: String) : List<Country>{

        // "us, de ,fr" becomes ["us","de","fr"]. An empty string yields [""], so the list is never
        // empty.
        val orderList = remoteOrderStr.replace(SPACE, "").split(",")
        val matchedCountries = ArrayList<Country>()

        if (orderList.isNotEmpty()) {
            for (slug in orderList) {
                countries.find {
                    it.slug == slug
                }?.let {
                    matchedCountries.add(it)
                    // Removing the match keeps a repeated slug from being moved twice. The
                    // caller's list is changed in place.
                    countries.remove(it)
                }
            }
            // Matched countries go first in the order given, and the rest keep their original
            // order after them. Unknown slugs are skipped.
            countries.addAll(0, matchedCountries)
            return countries.toList()
        }
        return countries.toList()
    }
}
