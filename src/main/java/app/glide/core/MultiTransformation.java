/*
 * Chains several ResourceTransformations into one, applying them in the given order and using that
 * ordered list for digest, equality and hashing.
 */
package app.glide.core;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation implements ResourceTransformation {

  private final Collection<ResourceTransformation> transformations;

  public MultiTransformation(ResourceTransformation... transformations) {
    // An empty chain is rejected up front.
    if (transformations.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    Resource current = resource;
    for (ResourceTransformation transformation : transformations) {
      Resource transformed = transformation.transform(context, current, outWidth, outHeight);
      // Frees each intermediate result once the next step has replaced it, but never the caller's
      // input or a resource a step returned unchanged; for input A going A to B to C, only B is
      // recycled.
      if (current != null && current.equals(resource) == false && current.equals(transformed) == false) {
        current.recycle();
      }
      current = transformed;
    }
    return current;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Digest order follows transformation order, so reordering the chain yields a different key.
    for (ResourceTransformation transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return this.transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
