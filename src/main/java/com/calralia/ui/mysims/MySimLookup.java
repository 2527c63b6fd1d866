/*
 * Holds a mutable static class-name string, equal to MySimRoutes.mySimRoute.
 */
package com.calralia.ui.mysims;

public abstract class MySimLookup {
   public static String mySimLookupRoute = "com.calralia.ui.mysims.MySimsViewModel2";
}
