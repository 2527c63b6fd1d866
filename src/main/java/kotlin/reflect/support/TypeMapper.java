/*
 * Maps class names, Kotlin classes and primitives to other forms, describes functions and supplies
 * a default.
 */
package kotlin.reflect.support;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface TypeMapper {

  Object mapName(String className);

  Object toJava(Object ktClass);

  Object mapPrimitive(PrimitiveType prim);

  String describe(Object kFunction);

  Object findType(String name);

  Object defaultValue();
}
