/*
 * Declares how a sensor is obtained for a given type and configuration.
 */
package com.ixrerex.core.sensors

import com.ixrerex.core.Injected

@Injected
interface SensorFactoryInterface {
    fun getSensor(type: SensorType, config: SensorConfig): SensorInterface
}
