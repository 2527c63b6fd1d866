package app.resources2

import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.net.toUri
import ja.RequestContext

class ResourceUriLoader : ModelConverter {
    /**
     * Exactly two path segments are required, type then name, so a URI that is already ID-based is
     * rejected.
     */
    private fun isAndroidResourceUri(uri: Uri): Boolean =
        uri.scheme == "android.resource" &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2

    /**
     * The model must be a Uri, and any other type makes the cast throw.
     */
    override fun convert(
        model: Any,
        requestContext: RequestContext,
    ): Uri? = resolveUri(model as Uri, requestContext)

    fun resolveUri(
        uri: Uri,
        requestContext: RequestContext,
    ): Uri? {
        if (!isAndroidResourceUri(uri)) return null

        val packageName = uri.authority ?: ""

        val resources =
            try {
                requestContext.context.packageManager.getResourcesForApplication(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val id: Int = resources.getIdentifier(name, type, packageName)
        // getIdentifier returns 0 when no resource matches the type and name.
        if (id == 0) {
            return null
        }

        return "android.resource://$packageName/$id".toUri()
    }
}
