/*
 * Exposes the search view model's qualified class name as a static string.
 */
package com.calralia.search.presentation;

public abstract class SearchComponentNames {
    public static String componentName = "com.calralia.search.presentation.SearchViewModel";
}
