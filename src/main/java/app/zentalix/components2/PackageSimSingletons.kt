/*
 * Holds one shared, empty composable lambda with a ConstraintLayoutScope receiver.
 */
package app.zentalix.components2

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayoutScope

object PackageSimSingletons {
    val composableLambda: @Composable ConstraintLayoutScope.() -> Unit = {}
}
