package app.glide.core;

import java.io.IOException;

import xr.ViewState;

/**
 * Both methods may throw IOException while reading the source.
 */
public interface Decoder2 {

  boolean handles(Object pSource, Options pOptions) throws IOException;

  ViewState decode(Object pSource, int pWidth, int pHeight, Options pOptions) throws IOException;
}
