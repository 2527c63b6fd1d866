package accessdata

/**
 * The tag of an access-data row: a multi-region row with an operator id ([bundleId]) opens that
 * operator's list, any other row its tooltip or copy action.
 */
data class InstallationInfoClickData(
    val isMultiRegion: Boolean,
    val bundleId: Int? = null,
)
