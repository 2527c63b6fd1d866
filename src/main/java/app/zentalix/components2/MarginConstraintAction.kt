/*
 * Pins an element to its parent's top with the given margin and links its start and end edges to
 * the parent's start and end.
 */
package app.zentalix.components2

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class MarginConstraintAction(private val surroundings: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = surroundings)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
