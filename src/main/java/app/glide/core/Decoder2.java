/*
 * Decoder contract: handles checks a source against Options, and decode turns it into a sized
 * Resource.
 */
package app.glide.core;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface Decoder2 {

  boolean handles(Object pSource, Options pOptions) throws IOException;

  Resource decode(Object pSource, int pWidth, int pHeight, Options pOptions) throws IOException;
}
