/*
 * Holds a mutable static componentName string with the same value as
 * GeneratedClassNames.className.
 */
package com.calralia.additionalinfo.presentation;

public abstract class GeneratedComponentNames {
  public static String componentName = "com.calralia.additionalinfo.presentation.AdditionalInfoViewModel";
}
