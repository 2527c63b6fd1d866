package kotlin.reflect.support;

import java.util.Collection;

import rp0.InstallationScreenContract;

/**
 * mergeTypes reduces a collection of InstallationScreenContract values to one; the other methods
 * take a single value or descriptor.
 */
public interface SignatureRenderer {

  InstallationScreenContract normalize(InstallationScreenContract erasedUpperBound);

  String renderName(fo0.ClassDescriptor classDescriptor);

  void bindParam(InstallationScreenContract type, fo0.ClassDescriptor typeWrapper);

  Object resolveOwner(fo0.ClassDescriptor possiblyStatic);

  InstallationScreenContract mergeTypes(Collection<? extends InstallationScreenContract> types);

  String renderFlags(fo0.ClassDescriptor typeWrapper);
}
