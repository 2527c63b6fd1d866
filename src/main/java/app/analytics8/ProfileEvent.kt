package app.analytics8

data class ProfileEvent(
    val flag: UserFlag,
    val params: Map<String, Any?>,
) {
    /**
     * Output is labelled PropertyCategory; params has no default and must be passed.
     */
    override fun toString(): String = "PropertyCategory(flag=$flag, params=$params)"
}
