package transport

import org.json.JSONArray
import org.json.JSONObject

class PayloadQueue(
    val header: JSONObject?,
    val queue: JSONArray
) {
    // Renders the header, when present, as the first element of the queue's JSON array
    override fun toString(): String = if (header == null) {
        queue.toString()
    } else {
        "[" + header.toString() + "," + queue.toString().substring(1)
    }
}
