/*
 * Holds the navigation arguments for the package listing fragment. fromBundle requires the
 * package_detail key and copies its value into a private map; getPackageDetail reads that entry
 * back, and equals, hashCode and toString all work from it, so two instances are equal when both
 * hold equal details or both hold null.
 */
package com.calralia.store.presentation.packagelisting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calralia.common.io.model.PackageDetail;

import java.io.Serializable;
import java.util.HashMap;

public class PackageListingFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private PackageListingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PackageListingFragmentArgs fromBundle(Bundle bundle) {
    PackageListingFragmentArgs __result = new PackageListingFragmentArgs();
    // Sets the class loader so the bundle can rebuild the Parcelable or Serializable PackageDetail
    // with this app's classes.
    bundle.setClassLoader(PackageListingFragmentArgs.class.getClassLoader());
    // A key that is present but maps to null passes this check and is stored as null.
    if (bundle.containsKey("package_detail")) {
      PackageDetail packageDetail;
      // The test depends only on the PackageDetail type, so the throw branch runs only if that
      // type is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(PackageDetail.class) || Serializable.class.isAssignableFrom(PackageDetail.class)) {
        packageDetail = (PackageDetail) bundle.get("package_detail");
      } else {
        throw new UnsupportedOperationException(PackageDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      __result.values.put("package_detail", packageDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"package_detail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "PointlessBooleanExpression"})
  public PackageDetail getPackageDetail() {
    return (PackageDetail) values.get("package_detail");
  }

  @SuppressWarnings({"unchecked", "PointlessBooleanExpression"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PackageListingFragmentArgs that = (PackageListingFragmentArgs) object;
    if (values.containsKey("package_detail") != that.values.containsKey("package_detail")) {
      return false;
    }
    if (getPackageDetail() != null ? !getPackageDetail().equals(that.getPackageDetail()) : that.getPackageDetail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null detail gives 31 * 1 + 0 = 31.
    result = 31 * result + (getPackageDetail() != null ? getPackageDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PackageListingFragmentArgs{"
        + "packageDetail=" + getPackageDetail()
        + "}";
  }
}
