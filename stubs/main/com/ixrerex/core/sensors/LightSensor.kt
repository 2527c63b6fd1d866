// Stand-in for the Ixrerex SDK core's light sensor (the SDK core is not in the tree and not
// served): like LinearAccelerometer, it keeps only the latest reading.
package com.ixrerex.core.sensors

class LightSensor(config: SensorConfig) : BaseSensor(SensorType.LIGHT, config)
