/*
 * Holds a mutable static class-name string, equal to MySimLookup.mySimLookupRoute.
 */
package com.calralia.ui.mysims;

public abstract class MySimRoutes {
    public static String mySimRoute = "com.calralia.ui.mysims.MySimsViewModel2";
}
