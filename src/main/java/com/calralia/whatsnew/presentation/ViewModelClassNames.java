package com.calralia.whatsnew.presentation;

/**
 * Holds a class name as a plain string; it is not checked against the class at compile time.
 */
public abstract class ViewModelClassNames {
    public static String viewModelClassName = "com.calralia.whatsnew.presentation.WhatsNewViewModel";
}
