/*
 * Serializable singleton profile navigation key; unlike its sibling routes, it implements no
 * NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable

@Serializable
data object NavProfile
