/*
 * Converts java.util.Date to and from a string of date and time to the second, with no zone or
 * fraction, using one shared SimpleDateFormat.
 */
package app.serialization.dates

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object DateSerializer : KSerializer<Date> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

	/**
	 * No time zone is set, so the JVM default zone applies both ways.
	 */
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

	override fun deserialize(decoder: Decoder): Date = with(decoder) {
		// Text after the seconds, such as a zone suffix, is ignored; unparseable input makes parse
		// return null, and !! then throws.
		dateFormat.parse(decodeString(), ParsePosition(0))!!
	}

	override fun serialize(encoder: Encoder, value: Date) = with(encoder) {
		encodeString(dateFormat.format(value))
	}
}
