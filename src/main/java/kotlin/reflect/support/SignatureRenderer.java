package kotlin.reflect.support;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * mergeTypes reduces a collection of KotlinType values to one; the other methods
 * take a single value or descriptor.
 */
public interface SignatureRenderer {

  KotlinType normalize(KotlinType erasedUpperBound);

  String renderName(ClassDescriptor classDescriptor);

  void bindParam(KotlinType type, ClassDescriptor typeWrapper);

  Object resolveOwner(ClassDescriptor possiblyStatic);

  KotlinType mergeTypes(Collection<? extends KotlinType> types);

  String renderFlags(ClassDescriptor typeWrapper);
}
