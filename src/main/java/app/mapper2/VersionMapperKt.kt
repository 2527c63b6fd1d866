/*
 * Copies a VersionEntity's status and message into a Version model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.VersionEntity
import com.calralia.sdk.model.Version

internal fun VersionEntity.toVersion(): Version = Version(
    status = status,
    message = message
)
