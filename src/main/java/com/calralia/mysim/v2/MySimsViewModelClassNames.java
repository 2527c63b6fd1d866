/*
 * Holds a mutable static class-name string equal to MySimsViewModelClassNameAlias's value.
 */
package com.calralia.mysim.v2;

public abstract class MySimsViewModelClassNames {
    public static String viewModelClassName = "com.calralia.mysim.v2.MySimsViewModel";
}
