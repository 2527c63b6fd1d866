package usage

/**
 * Asks for one eSIM's usage when its row is bound; written from its callers (`MySimViewHolder`
 * calls it, `MySimFragment` loads the usage through its view model and calls the default first).
 */
interface UsageRequestInterface {
    fun requestUsage(iccid: Int) {}
}
