/*
 * Holds a fully qualified class name in a public static field that is not final, so any code can
 * read or reassign it.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

public abstract class ScreenshotCountrySelectorAltClassNames {
    public static String injectorClassName = "com.calralia.gardatix.presentation.v1.moreactions.countryselector.CountrySelectorViewModel";
}
