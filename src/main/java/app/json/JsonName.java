/*
 * A runtime annotation holding a primary name and alternate names, which are empty by default.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
  String value();
  String[] alternate() default {};
}
