package app.mapper

/** How a cached read is routed (from the caller's RefreshPolicy, see StatusMappers). */
sealed interface MapperOf

/** Force: fetch afresh. */
data object ResultMapper : MapperOf

/** NoForce: the cached entry while it holds, else a fetch. */
data object NoForceMapper : MapperOf

/** OnlyCache: the cached entry only. */
data object OnlyCacheMapper : MapperOf
