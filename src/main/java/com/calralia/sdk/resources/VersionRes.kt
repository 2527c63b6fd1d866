package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

// Type-safe route for the version endpoint
@Resource("version")
@Serializable
class VersionRes(private val platform: String, private val version: String)
