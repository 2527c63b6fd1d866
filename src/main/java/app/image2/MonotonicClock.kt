package app.image2

/**
 * Supplies the current time in milliseconds.
 */
object MonotonicClock {

  /**
   * Swappable time source; wall-clock millis, so values can jump backwards.
   */
  private var timeSource: () -> Long = System::currentTimeMillis

  /**
   * Returns the current time in milliseconds.
   */
  fun nowMillis(): Long = timeSource()
}
