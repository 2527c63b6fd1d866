/*
 * Converts LocalDateTime to and from ISO date-time strings, declared to kotlinx.serialization as a
 * single string primitive.
 */
package zendesk.guidekit.android.internal.rest.serializer

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    private const val DATE_TIME_DESCRIPTOR_NAME = "LocalDateTime"
    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(DATE_TIME_DESCRIPTOR_NAME, PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: LocalDateTime,
    ) {
        // No offset or zone is written, because LocalDateTime holds none.
        encoder.encodeString(value.format(formatter))
    }

    /**
     * ISO_DATE_TIME also accepts an optional offset or zone; the local date and time are kept as
     * written, and the offset is dropped without conversion.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime = LocalDateTime.parse(decoder.decodeString(), formatter)
}
