package operators

/** An operator row of the APN list: its id, its image and the APN under the title. */
data class ApnInfo(
    val id: String,
    val imageUrl: String?,
    val subtitle: String?,
)
