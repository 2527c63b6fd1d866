/*
 * Enumerates two color spaces, SRGB and DISPLAY_P3, with no extra behavior.
 */
package app.glide.core;

public enum ColorSpace2 {

  SRGB,

  DISPLAY_P3,
}
