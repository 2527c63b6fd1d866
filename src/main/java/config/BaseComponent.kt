package config

import app.expiry.CacheConfig
import result.ApiError

/**
 * What a fetch pipeline runs with: the store that keeps each cached entry's expiry ([policy]),
 * whether a fresh fetch is forced ([enabled]), and the observers of raised errors and results.
 */
abstract class BaseComponent {
    abstract val policy: CacheConfig
    abstract val enabled: Boolean
    abstract val onRaise: (ApiError) -> Unit
    abstract val onResult: (Any?) -> Unit
}

/** The configuration of a nested fetch: that of [base], with a fresh fetch forced. */
class RaiserConfiguration(base: BaseComponent) : BaseComponent() {
    override val policy = base.policy
    override val enabled = true
    override val onRaise = base.onRaise
    override val onResult = base.onResult
}
