/*
 * Holds the fully qualified TopUpListViewModel name as a non-final static string.
 */
package com.calralia.ui.mysims.topuplist;

public abstract class TopUpListClassName
{
    public static String className = "com.calralia.ui.mysims.topuplist.TopUpListViewModel";
}
