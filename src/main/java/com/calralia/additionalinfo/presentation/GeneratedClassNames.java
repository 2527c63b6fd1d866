/*
 * Holds a mutable public static string set to the AdditionalInfoViewModel class name.
 */
package com.calralia.additionalinfo.presentation;

public abstract class GeneratedClassNames {
  public static String className = "com.calralia.additionalinfo.presentation.AdditionalInfoViewModel";
}
