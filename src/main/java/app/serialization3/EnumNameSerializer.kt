package app.serialization3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base [KSerializer] that serializes an enum by its name, using the [SerialName]
 * annotation on each constant when present and falling back to [Enum.name]
 * otherwise. Unknown names decode to [defaultValue].
 */
abstract class EnumNameSerializer<T : Enum<T>>(values: Array<T>, private val defaultValue: T) :
    KSerializer<T> {
    /**
     * The descriptor name comes from the first constant's class, so an empty values array throws
     * here.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first().let { it::class }.simpleName!!, PrimitiveKind.STRING)

    /**
     * Reads the SerialName annotation from the enum constant's field by reflection; without one,
     * the plain constant name is used.
     */
    private fun T.serialNameOf(): String =
        javaClass.getField(name).getAnnotation(SerialName::class.java)?.value ?: name

    private val serialNames: Map<T, String> = values.associateWith { it.serialNameOf() }
    /**
     * If two constants share a serial name, the later one wins when decoding.
     */
    private val valueByName: Map<String, T> = values.associateBy { it.serialNameOf() }

    /**
     * Unknown strings decode to defaultValue instead of failing.
     */
    override fun deserialize(decoder: Decoder): T =
        valueByName[decoder.decodeString()] ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(serialNames.getValue(value))
    }
}
