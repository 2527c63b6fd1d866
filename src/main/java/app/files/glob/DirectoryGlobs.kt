package app.files.glob

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Glob-based listing of directory entries.
 */
object DirectoryGlobs : FileGlobBase() {

    /**
     * Lists the entries of this directory whose names match [glob].
     */
    @JvmStatic
    @Throws(IOException::class)
    fun Path.listGlob(glob: String = "*"): List<Path> =
        Files.newDirectoryStream(this, glob).use { it.toList() }

}
