/*
 * Serializes kotlin.time.Duration as a plain long count of seconds. It is declared as a LONG
 * primitive, so formats write a bare number.
 */
package app.serialization

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationInSecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "DurationInSeconds",
        PrimitiveKind.LONG,
    )

    override fun deserialize(decoder: Decoder): Duration {
        val seconds = decoder.decodeLong()
        return seconds.toDuration(DurationUnit.SECONDS)
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeSeconds truncates toward zero, so 1.9 s is written as 1 and -1.5 s as -1.
        // Sub-second precision is lost on a round trip.
        val seconds = value.inWholeSeconds
        encoder.encodeLong(seconds)
    }
}
