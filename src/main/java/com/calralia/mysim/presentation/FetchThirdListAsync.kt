/*
 * Does the same as fetchSecondListAsync: orders for a page from fetchAsyncOrdersFor.
 */
package com.calralia.mysim.presentation

suspend fun CountriesState.fetchThirdListAsync(page: Int): List<Order> =
    fetchAsyncOrdersFor(page)
