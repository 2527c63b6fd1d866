/*
 * Serializable record of an info entry with type, optional title, values and operator ID.
 */
package networkui

data class AdditionalInfo(
    val type: String,
    val title: String?,
    val value: String? = null,
    val singleNetworkValue: List<Any?>? = null,
    val operatorID: Int? = null,
    val infoDialogValue: String? = null
) : java.io.Serializable
