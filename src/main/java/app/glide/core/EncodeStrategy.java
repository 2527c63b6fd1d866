/*
 * Three constants choosing what gets encoded: the source, the transformed result, or nothing.
 */
package app.glide.core;

public enum EncodeStrategy {

  SOURCE,

  TRANSFORMED,

  NONE,
}
