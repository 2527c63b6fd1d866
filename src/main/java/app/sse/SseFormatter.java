/*
 * Serialises one Server-Sent Events message as text. It writes the data, event, id, retry and
 * comment fields in that order, with each line ending in CRLF, and skips any field that is null.
 */
package app.sse;

import kotlin.text.Regex;

public abstract class SseFormatter {

    private static final Regex LINE_BREAK_PATTERN = new Regex("\r\n|\r|\n");

    public static final String formatEvent(String data, String event, String id, Long retry, String comment) {
        return buildEvent(data, event, id, retry, comment);
    }

    // Writes one "name: line" entry per line of the value; null values are skipped.
    private static final void appendField(StringBuilder builder, String fieldName, Object value) {
        if (value != null) {
            String text = value.toString();
            // A multi-line value becomes several entries under the same name; for example, data
            // "a\nb" gives "data: a" and "data: b". A limit of 0 keeps every piece.
            for (String line : LINE_BREAK_PATTERN.split(text, 0)) {
                builder.append(fieldName + ": " + line + "\r\n");
            }
        }
    }

    private static final String buildEvent(String data, String event, String id, Long retry, String comment) {
        StringBuilder builder = new StringBuilder();
        String dataKey = "data";
        appendField(builder, dataKey, data);
        String eventKey = "event";
        appendField(builder, eventKey, event);
        String idKey = "id";
        appendField(builder, idKey, id);
        // retry is a Long written through toString, so 3000 becomes "retry: 3000".
        String retryKey = "retry";
        appendField(builder, retryKey, retry);
        // An empty name makes each line start with ": ", which SSE readers treat as a comment.
        String commentKey = "";
        appendField(builder, commentKey, comment);

        return builder.toString();
    }
}
