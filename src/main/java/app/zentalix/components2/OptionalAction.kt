/*
 * Wraps a nullable callback so that calling it does nothing when null.
 */
package app.zentalix.components2

class OptionalAction(private val unit: (() -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        unit?.invoke()
    }
}
