package com.ixrerex.liveness.dto

import com.ixrerex.commons.utils.ValueWithOffset

import java.io.Serializable

/**
 * Representation of a Pitch head pose.
 */
internal data class Pitch(
    override val value: Int,
    override val offset: Int
) : ValueWithOffset<Int>, Serializable
