/*
 * Key contract: implementers add their bytes to a MessageDigest and override equals and hashCode.
 */
package app.glide.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface KeyBase {

  Charset CHARSET = Charset.forName("UTF-8");

  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
