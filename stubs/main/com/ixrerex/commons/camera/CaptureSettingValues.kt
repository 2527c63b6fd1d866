// Stand-in for the Ixrerex SDK core's capture setting kinds (the SDK core is not in the tree and not
// served): the value CaptureSettings uses, the camera's automatic one.
package com.ixrerex.commons.camera

enum class ExposureLevel { AUTO }

enum class WhiteBalance { AUTO }

enum class LensDistance { AUTO }
