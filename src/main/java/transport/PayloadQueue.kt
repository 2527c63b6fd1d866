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
        "[" + header.toString() + (if (queue.length() == 0) "]" else "," + queue.toString().substring(1))
    }
}
