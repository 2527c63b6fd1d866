package app.analytics8

data class ProfileEvent(
    val propertyName: UserFlag,
    val data: Map<String, Any?>,
) {
    /**
     * Output is labelled PropertyCategory; data has no default and must be passed.
     */
    override fun toString(): String = "PropertyCategory(propertyName=$propertyName, data=$data)"
}
