package pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerType

/**
 * This class holds a single pointer in a pointer input event. It holds all information
 * about that pointer such as position and pressed state.
 */
data class PointerInputEventData(
    /**
     * The unique identifier for the pointer.
     */
    val id: PointerId,

    /**
     * The time of this pointer data in milliseconds.
     */
    val uptime: Long,

    /**
     * The position of the pointer on the screen.
     */
    val positionOnScreen: Offset,

    /**
     * The position of the pointer.
     */
    val position: Offset,

    /**
     * If currently considered down, true, else false.
     */
    val down: Boolean,

    /**
     * The pressure of this pointer.
     */
    val pressure: Float,

    /**
     * The type of the pointer input.
     */
    val type: PointerType,

    /**
     * Whether the pointer is currently hovering.
     */
    val activeHover: Boolean,

    /**
     * A list of historical positions.
     */
    val historical: List<HistoricalChange>,

    /**
     * The scroll data accumulated over the last operation.
     */
    val scrollDelta: Offset,

    /**
     * The original event position, without the pointer input modifiers applied to it.
     */
    val originalEventPosition: Offset
)
