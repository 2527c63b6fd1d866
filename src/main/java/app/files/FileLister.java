/*
 * Contract that lists the files of a given folder as a raw List.
 */
package app.files;

import java.io.File;
import java.util.List;

public interface FileLister {
    List listFiles(File folder);
}
