/*
 * Turns serializable resource classes into URL parts: parameter values through a fresh
 * ParametersEncoder, and a path built from ResourcePath annotations.
 */
package form.encoding

import app.resources7.ParameterException
import app.resources7.ResourcePath
import io.ktor.http.Parameters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kr0.n_2
import mr0.h_2
import qr0.d_2

internal class ApiUrlConfig(
    private val serializersModule: d_2
) : n_2 {
    override fun a(): d_2 = serializersModule

    /**
     * A new encoder per call keeps state from leaking between encodings.
     */
    fun encodeToParameters(serializer: KSerializer<Any?>, value: Any?): Parameters {
        val encoder = ParametersEncoder(serializersModule)
        encoder.E(serializer, value)
        return encoder.build()
    }

    /**
     * Walks from the resource up through parents annotated with ResourcePath, prepending each
     * segment.
     */
    fun buildResourcePath(
        serializer: kotlinx.serialization.KSerializer<*>
    ): String {
        val path = StringBuilder()

        var descriptor: SerialDescriptor = serializer.descriptor
        while (true) {
            // first() throws if a descriptor in the chain has no ResourcePath annotation.
            val pathAnnotation = descriptor.annotations.filterIsInstance<ResourcePath>().first()
            // Adds a separator when needed; for child "items" and parent "shop" the path becomes
            // "shop/items".
            if (
                path.isNotEmpty() &&
                path[0] != '/' &&
                !pathAnnotation.path.endsWith('/')
            ) {
                path.insert(0, '/')
            }

            path.insert(0, pathAnnotation.path)

            val nextDescriptors = h_2.a(descriptor).filter { descriptor2 ->
                descriptor2.annotations.any {
                    it is ResourcePath
                }
            }
            // More than one annotated parent is an error; none ends the walk.
            if (nextDescriptors.count() > 1) {
                throw ParameterException("There are multiple parents for resource ${descriptor.h()}")
            }

            descriptor = nextDescriptors.firstOrNull()
                ?: break
        }

        // A leading slash is removed, so "/shop/items" becomes "shop/items".
        if (path.startsWith('/')) {
            path.deleteAt(0)
        }

        return path.toString()
    }
}
