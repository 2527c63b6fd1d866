/*
 * Turns java.util.Date into an ISO-8601 offset date-time string that is always written in UTC, and
 * turns such strings back into Date.
 */
package zendesk.android.internal.proactivemessaging.model.serializer

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateSerializer : KSerializer<Date> {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        // The epoch instant is written as "1970-01-01T00:00:00Z"; fractional seconds appear only
        // when they are non-zero.
        encoder.encodeString(
            ZonedDateTime.ofInstant(value.toInstant(), ZoneOffset.UTC).format(formatter)
        )
    }

    /**
     * A string with any offset, such as +02:00, becomes the same instant and the offset is
     * dropped; a string that does not match throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): Date =
        Date.from(
            ZonedDateTime.parse(decoder.decodeString(), formatter).toInstant()
        )
}
