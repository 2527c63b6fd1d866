package com.calralia.evrerel.contract.nav.destination

import kotlinx.serialization.Serializable

/**
 * Represents navigation to ESIM Product (list) screen
 */
@Serializable
data object NavEvreRel
