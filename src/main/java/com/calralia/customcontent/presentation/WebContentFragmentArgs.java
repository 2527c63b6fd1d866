/*
 * Typed navigation arguments for the web-content fragment, carrying one required CustomContent
 * under the key "content_type". fromBundle validates the value and stores it in a private map.
 * getContentType reads it back, and equals, hashCode and toString are all built on that getter.
 */
package com.calralia.customcontent.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calralia.customcontent.domain.CustomContent;

import java.io.Serializable;
import java.util.HashMap;

public class WebContentFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, and fromBundle stores only "content_type" here.
     */
    private final HashMap arguments;

    private WebContentFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static WebContentFragmentArgs fromBundle(Bundle bundle) {
        WebContentFragmentArgs __result = new WebContentFragmentArgs();
        // The bundle's class loader is set so the custom value can be unmarshalled when read.
        bundle.setClassLoader(WebContentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("content_type")) {
            CustomContent contentType;
            // A runtime check on the declared type: if CustomContent were neither Parcelable nor
            // Serializable, reading is refused before touching the value.
            if (!Parcelable.class.isAssignableFrom(CustomContent.class) && !Serializable.class.isAssignableFrom(CustomContent.class)) {
                throw new UnsupportedOperationException(CustomContent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            contentType = (CustomContent) bundle.get("content_type");
            // A present key holding null is rejected, just like a missing key.
            if (contentType == null) {
                throw new IllegalArgumentException("Argument \"content_type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("content_type", contentType);
        } else {
            throw new IllegalArgumentException("Required argument \"content_type\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public CustomContent getContentType() {
        return (CustomContent) arguments.get("content_type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebContentFragmentArgs that = (WebContentFragmentArgs) object;
        if (arguments.containsKey("content_type") != that.arguments.containsKey("content_type")) {
            return false;
        }
        if (getContentType() != null ? !getContentType().equals(that.getContentType()) : that.getContentType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Worked example: with a content hash of h the result is 31 + h, and with no content it is
        // 31.
        __result = 31 * __result + (getContentType() != null ? getContentType().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "WebContentFragmentArgs{"
            + "contentType=" + getContentType()
            + "}";
    }
}
