/*
 * Persisted static model holding the camera challenge configs, built from a JSON array by parsing
 * each object element with CameraChallengeConfig.fromJson. It defaults to an empty list.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.util.mapNotNull
import org.json.JSONArray
import org.json.JSONObject

@PersistWith("CameraChallengeModel")
data class CameraChallengeModel(val configs: List<CameraChallengeConfig> = listOf()) : StaticModel {
    companion object {
        fun fromJson(json: JSONArray): CameraChallengeModel {
            return CameraChallengeModel(json.mapNotNull { it: JSONObject -> CameraChallengeConfig.fromJson(it) })
        }
    }
}
