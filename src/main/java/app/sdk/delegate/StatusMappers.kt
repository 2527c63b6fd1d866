/*
 * Picks a MapperOf from a refresh policy or a flag: Force or true gives ResultMapper, and NoForce
 * or false gives NoForceMapper.
 */
package app.sdk.delegate

import app.cache.RefreshPolicy
import app.mapper.MapperOf
import app.mapper.NoForceMapper
import app.mapper.OnlyCacheMapper
import app.mapper.ResultMapper

/**
 * Any other policy gets OnlyCacheMapper.
 */
@JvmName("fromRefresh")
fun RefreshPolicy.toUiState(): MapperOf = when (this) {
    is RefreshPolicy.Force -> ResultMapper
    is RefreshPolicy.NoForce -> NoForceMapper
    else -> OnlyCacheMapper
}

@JvmName("fromFlag")
fun fromFlag(flag: Boolean): MapperOf = if (flag) ResultMapper else NoForceMapper
