/*
 * Holds a mutable static string naming a view model class in full.
 */
package com.calralia.mysim.v2;

public abstract class MySimsViewModelClassNameAlias {
    public static String viewModelClassNameAlt = "com.calralia.mysim.v2.MySimsViewModel";
}
