/*
 * Parses a JSON array of name/value entries into one PoseEventData, setting each recognised field
 * from its entry's string value and reading a timestamp from any entry that carries one. A
 * JSONException is logged and gives null, as does an empty array or a result whose timestamp is
 * still 0.
 */
package com.ixrerex.liveness.dto

import com.ixrerex.commons.log.Log

import ixrerex.liveness.PoseEventData
import ixrerex.liveness.PoseRectParser

import org.json.JSONArray
import org.json.JSONException

/**
 * Representation of a pose event.
 */
internal class PoseEvent {

    companion object {
        fun fromString(message: String): PoseEventData? {
            try {
                val poseEventArray = JSONArray(message)
                if (poseEventArray.length() == 0) {
                    return null
                }
                val poseEvent = PoseEventData()
                for (i in 0 until poseEventArray.length()) {
                    // Elements that are not JSON objects give null here and are skipped.
                    poseEventArray.optJSONObject(i)?.let { jsonObject ->
                        if (jsonObject.has("timestamp")) {
                            // Each entry with a timestamp overwrites the previous one, so the last
                            // such entry in the array wins.
                            poseEvent.timestamp = jsonObject.getString("timestamp").toLong()
                        }
                        // Entries with no name or an unrecognised name match no branch and are
                        // ignored; their timestamp is still read above.
                        when (jsonObject.optString("name", "")) {
                            "pseudo_pitch" -> poseEvent.pseudoPitch =
                                jsonObject.getString("value").toInt()

                            "pseudo_yaw" -> poseEvent.pseudoYaw =
                                jsonObject.getString("value").toInt()

                            "shift" -> poseEvent.shift =
                                jsonObject.getString("value").toInt()

                            "sequence_id" -> poseEvent.sequenceId =
                                jsonObject.getString("value").toInt()

                            "iod" -> poseEvent.iod =
                                jsonObject.getString("value").toInt()

                            "face_roi" -> poseEvent.faceRoi =
                                PoseRectParser.parse(ArrayList<Int>().apply {
                                    // The value is a comma-separated list: for example
                                    // "10,20,110,220" becomes [10, 20, 110, 220] before it goes to
                                    // PoseRectParser.
                                    jsonObject.getString("value")
                                        .split(",")
                                        .forEach { add(it.toInt()) }
                                }
                            )
                        }
                    }
                }
                // A timestamp of 0 after the loop, including one given explicitly as "0", gives
                // null instead of an event.
                return if (poseEvent.timestamp == 0L) {
                    null
                } else {
                    poseEvent
                }
            } catch (e: JSONException) {
                Log.e("Could not parse pose event: $e")
                return null
            }
        }
    }
}
