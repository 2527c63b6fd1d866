/*
 * Encoder that also reports which EncodeStrategy applies for given Options.
 */
package app.glide.core;

public interface ResourceEncoderProvider extends ResourceEncoder {
  EncodeStrategy getEncodeStrategy(Options options);
}
