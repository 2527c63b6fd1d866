/*
 * Pairs a Price with whether it is selected, unselected by default.
 */
package app.zenvedex

import com.calralia.sdk.model.Price

data class ZenvedexItem(
  val price: Price,
  val isSelected: Boolean = false
)
