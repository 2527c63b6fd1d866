/*
 * Encodes a serializable value into URL parameters. Each element call records the element's name,
 * then the value call stores the value's text under that name.
 */
package form.encoding

import io.ktor.http.Parameters
import io.ktor.http.g_2
import kotlinx.serialization.descriptors.SerialDescriptor
import mr0.m_2
import nr0.b_2
import qr0.d_2
import app.http.codec.l1_2

internal class ParametersEncoder(
    private val serializersModule: d_2
) : b_2() {
    private val builder: l1_2 = g_2.b(0, 1, null)
    /**
     * Set in H before every value is written; writing a value before any H call fails.
     */
    private lateinit var nextElementName: String

    fun build(): io.ktor.http.Parameters = builder.j()

    override fun a(): d_2 = serializersModule

    /**
     * Returning true tells the encoder to write every element.
     */
    override fun H(descriptor: SerialDescriptor, index: Int): Boolean {
        // Elements of this structure kind keep the current element name
        if (descriptor.kind != m_2.b_2.a) {
            nextElementName = descriptor.e(index)
        }
        return true
    }

    override fun I(value: Any) {
        // Values are added under the current name, so several values can share one name.
        builder.f(nextElementName, value.toString())
    }

    override fun i(enumDescriptor: SerialDescriptor, index: Int) {
        // Enums are written as the name of their constant.
        I(enumDescriptor.e(index))
    }

    /**
     * Nothing to close, as values go straight into the builder.
     */
    override fun n() {}
}
