package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Written from UniversalSimAssetEntity, UniversalSimDestinationEntity, UniversalSimResponse and GetUniversalSimListResponse, which name it and read none of its fields; the tree gives its fields nowhere.
 */
@Serializable
class UniversalSimEntity
