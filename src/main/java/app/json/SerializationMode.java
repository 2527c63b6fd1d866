/*
 * A runtime annotation with two flags, both true by default, that switch serialization and
 * deserialization independently.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationMode {

  /**
   * Control serialization
   */
  boolean serialize() default true;

  /**
   * Control Deserialization
   */
  boolean deserialize() default true;
}
