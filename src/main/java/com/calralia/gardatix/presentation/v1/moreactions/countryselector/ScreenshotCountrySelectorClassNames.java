/*
 * Holds the same fully qualified class name in a public static field that is not final and can be
 * reassigned.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

public abstract class ScreenshotCountrySelectorClassNames {
    public static String injectorClassName = "com.calralia.gardatix.presentation.v1.moreactions.countryselector.CountrySelectorViewModel";
}
