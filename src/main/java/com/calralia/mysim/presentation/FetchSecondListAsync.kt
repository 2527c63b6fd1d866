/*
 * Delegates to fetchAsyncOrdersFor and returns the order list for a page.
 */
package com.calralia.mysim.presentation

suspend fun CountriesState.fetchSecondListAsync(page: Int): List<Order> =
    fetchAsyncOrdersFor(page)
