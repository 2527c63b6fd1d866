/*
 * Acts as a layout node that records each set of incoming measurement constraints in a state flow,
 * and as a size resolver that turns those constraints into an image size. The measure pass stores
 * the constraints first, then measures the single child with them unchanged, sizes itself to the
 * child and places it at the origin. observeSize waits on the flow until some constraints map to a
 * size, so a loader that calls it before layout suspends until a measure pass or setConstraints
 * supplies usable constraints.
 */
package app.imageloading

import androidx.compose.ui.unit.Constraints
import app.size.SizeResolver
import coil.compose.j_2
import coil.size.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import layout.LayoutModifierNode
import layout.MeasureResult
import layout.MeasureScope
import layout.Measurable
import layout.Placeable

class CoilSizeLayout : SizeResolver, LayoutModifierNode {
    /**
     * As a StateFlow it holds only the latest value, so observeSize always starts from whichever
     * constraints were set last, and setting an equal value again emits nothing new.
     */
    private val constraintsFlow = MutableStateFlow(
        Constraints.a(j_2.h())
    )

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        // Stored before the child is measured, so a suspended observeSize can resume with this
        // pass's constraints.
        constraintsFlow.value = Constraints.a(constraints)
        val placeable = measurable.measure(constraints)
        return measureScope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = { placeChild(placeable, this) }
        )
    }

    /**
     * Offset 0,0 is relative to this node, so the child sits exactly where the node is placed.
     */
    private fun placeChild(placeable: Placeable, placementScope: Placeable.PlacementScope) {
        placementScope.place(placeable, 0, 0)
    }

    override suspend fun observeSize(): Size {
        // first() returns as soon as one value maps to a size and then stops collecting; if the
        // current constraints already yield a size, it returns without suspending.
        return SizeFlow(constraintsFlow).first()
    }

    /**
     * Lets a caller push constraints outside a measure pass; the same flow and rules apply.
     */
    fun setConstraints(constraints: Long) {
        constraintsFlow.value = Constraints.a(constraints)
    }

    /**
     * Maps each constraints value to a size, skipping values that yield none.
     */
    private class SizeFlow(private val flow: Flow<Constraints>) : Flow<Size> {

        override suspend fun collect(collector: FlowCollector<Size>) {
            return flow.collect(SizeCollector(collector))
        }

        private class SizeCollector(private val collector: FlowCollector<Size>) : FlowCollector<Constraints> {

            override suspend fun emit(value: Constraints) {
                val size = j_2.p(value.r())
                if (size != null) {
                    collector.emit(size)
                }
            }
        }
    }
}
