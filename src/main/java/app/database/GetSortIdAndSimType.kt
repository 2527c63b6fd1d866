/*
 * Holds a nullable sort id paired with a non-null simType string.
 */
package app.database

data class GetSortIdAndSimType(
  val sortId: Int?,
  val simType: String,
)
