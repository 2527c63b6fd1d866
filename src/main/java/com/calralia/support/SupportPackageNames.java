/*
 * Holds a public, non-final class-name string that any code may reassign.
 */
package com.calralia.support;

public abstract class SupportPackageNames {

  public static String generatedClassName = "com.calralia.support.SupportViewModel";
}
