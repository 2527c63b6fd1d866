/*
 * Encoder contract: writes data to a File using Options and reports success as a boolean.
 */
package app.glide.core;

import java.io.File;

public interface ResourceEncoder {

  boolean encode(Object pData, File pFile, Options pOptions);
}
