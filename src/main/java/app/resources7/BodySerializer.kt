/*
 * Fills a URL builder from a serializable value. The value's encoded properties fill the
 * placeholders in its type's path template, and every property that no placeholder used is
 * appended as a query parameter. A placeholder whose value count does not fit its form raises
 * ParameterException.
 */
package app.resources7

import form.encoding.ApiUrlConfig
import io.ktor.http.URLBuilder
import kotlinx.serialization.KSerializer

object BodySerializer {


    fun <T> appendPathParams(
        resourcesFormat: ApiUrlConfig,
        serializer: KSerializer<T>,
        value: T,
        urlBuilder: URLBuilder
    ) {
        val properties = resourcesFormat.encodeToParameters(serializer, value)

        // extract variable names from path string
        val path = resourcesFormat.buildResourcePath(serializer)

        val pathParametersName = mutableSetOf<String>()
        // Each template segment maps to zero or more segments. For example, with id=5 and
        // rest=[a,b], "{id}/items/{rest...}" gives 5, items, a, b.
        val pathList: List<String> = path.split("/").flatMap {
            if (it.startsWith('{') && it.endsWith('}')) {
                val parameterName = it.substring(1, it.lastIndex)
                // An optional placeholder with no value drops its segment, and more than one value
                // is an error.
                if (parameterName.endsWith('?')) {
                    val p = properties.getAll(parameterName.dropLast(1)) ?: return@flatMap emptyList<String>()
                    if (p.size > 1) {
                        throw ParameterException("Expect zero or one parameter with name: ${parameterName.dropLast(1)}, but found ${p.size}")
                    }
                    pathParametersName.add(parameterName.dropLast(1))
                    p
                } else if (parameterName.endsWith("...")) {
                    pathParametersName.add(parameterName.dropLast(3))
                    properties.getAll(parameterName.dropLast(3)) ?: listOf<String>()
                } else {
                    val p = properties.getAll(parameterName) ?: listOf<String>()
                    if (p.size != 1) {
                        throw ParameterException("Expect exactly one parameter with name: $parameterName, but found ${p.size}")
                    }
                    pathParametersName.add(parameterName)
                    p
                }
            } else listOf(it)
        }

        // Replaces any path segments the builder already held.
        urlBuilder.pathSegments = pathList

        // properties not used in the path become query parameters
        urlBuilder.parameters.appendAll(
            properties.filter { k, _ -> k !in pathParametersName }
        )
    }
}
