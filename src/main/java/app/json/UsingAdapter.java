/*
 * A runtime annotation naming a Class; nullSafe defaults to true.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsingAdapter {

  Class value();

  boolean nullSafe() default true;
}
