/*
 * Holds the same view model class name in a second, separate static field.
 */
package com.calralia.search.presentation;

public abstract class SearchComponentNamesAlt {
    public static String componentName = "com.calralia.search.presentation.SearchViewModel";
}
