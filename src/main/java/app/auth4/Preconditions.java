/*
 * Static guard helpers that throw IllegalArgumentException or NullPointerException, turning the
 * message into text with String.valueOf. The emptiness checks test for null first, so null input
 * gives NullPointerException rather than IllegalArgumentException.
 */
package app.auth4;

import android.text.TextUtils;

import java.util.Collection;

public abstract class Preconditions {
    
    public static void checkArgument(boolean expression, Object errorMessage) {
        if(!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    
    public static void checkArgumentFormatted(boolean expression, String errorMsgTemplate, Object... errorMsgArgs) {
        if(!expression) {
            // The template is formatted only when the check fails, so passing checks do no
            // formatting.
            throw new IllegalArgumentException(String.format(errorMsgTemplate, errorMsgArgs));
        }
    }

    
    public static Collection checkNotEmptyCollection(Collection collection, Object errorMessage) {
        requireNonNullObject(collection, errorMessage);
        checkArgument(!collection.isEmpty(), errorMessage);
        return collection;
    }

    
    public static String checkNotEmptyString(String cs, Object errorMessage) {
        requireNonNullObject(cs, errorMessage);
        // TextUtils.isEmpty treats a zero-length string as empty; whitespace such as " " passes.
        checkArgument(!TextUtils.isEmpty(cs), errorMessage);
        return cs;
    }

    // throws NullPointerException when reference is null
    public static Object checkNotNull(Object reference) {
        // No message is attached, unlike requireNonNullObject.
        reference.getClass();
        return reference;
    }

    
    public static Object requireNonNullObject(Object reference, Object errorMessage) {
        if(reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Null is returned unchanged; only a present but empty string fails, e.g. "" throws
     * IllegalArgumentException.
     */
    public static String checkNotEmptyIfPresent(String cs, Object errorMessage) {
        if(cs != null) {
            checkNotEmptyString(cs, errorMessage);
        }
        return cs;
    }
}
