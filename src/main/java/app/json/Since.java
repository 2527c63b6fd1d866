/*
 * A runtime annotation holding one required double value.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Since {
  public double value();
}
