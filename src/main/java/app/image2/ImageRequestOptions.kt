/*
 * Holds image request settings: three boolean flags defaulting to true, a sample size of 4, and a
 * Coil EXIF orientation policy.
 */
package app.image2

import coil.decode.ExifOrientationPolicy

internal class ImageRequestOptions(
  val useHardware: Boolean = true,
  val allowRgb565: Boolean = true,
  val allowAnimation: Boolean = true,
  val sampleSize: Int = 4,
  val precision: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
