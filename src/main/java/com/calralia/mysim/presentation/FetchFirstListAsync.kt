/*
 * Returns the package list that getPackageInfo gives for this page.
 */
package com.calralia.mysim.presentation

suspend fun CountriesState.fetchFirstListAsync(page: Int): List<Package> =
    getPackageInfo.execute(page)
