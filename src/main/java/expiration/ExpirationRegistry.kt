/*
 * One row of the ExpirationRegistry table, as returned by selectByKey.
 */
package expiration

data class ExpirationRegistry(
    val key: String,
    val hash: Long,
    val name: String,
    val instant: String,
    val whenCreated: String
)
