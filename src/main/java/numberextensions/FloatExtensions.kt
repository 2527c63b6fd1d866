package numberextensions

/**
 * The largest whole value not above this one, e.g. 2.7 gives 2.0 and -2.3 gives -3.0.
 */
fun Float.floor(): Float = kotlin.math.floor(this)
