package animation

object AnimationDurations {
    /** A duration given in milliseconds as a float, as the animator takes it. */
    fun toMillis(duration: Float): Long = duration.toLong()
}
