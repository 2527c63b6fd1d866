/*
 * Makes the same call as fetchFirstListAsync: getPackageInfo's packages for a page.
 */
package com.calralia.mysim.presentation

suspend fun CountriesState.fetchFirstListAsync2(page: Int): List<Package> =
    getPackageInfo.execute(page)
