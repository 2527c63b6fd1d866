/*
 * Map from Option2 to chosen value that acts as a key: getOption falls back to the option's
 * default when unset, and updateDigest lets every stored option write its key and value into a
 * digest in map order. Equality and hashing follow the map contents.
 */
package app.glide.core;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements KeyBase {
    /**
     * Map keys are Option2 instances, matched by key string through Option2.equals.
     */
    private final SimpleArrayMap values = new CachedHashCodeArrayMap();

    private static <T> void updateOption(Option2 option, Object value, MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option2 option = (Option2) values.keyAt(i);
            Object value = values.valueAt(i);
            updateOption(option, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public Object getOption(Option2 option) {
        // containsKey is checked instead of a null test, so an option explicitly set to null
        // returns null, not the default.
        if (values.containsKey(option)) {
            return values.get(option);
        }
        return option.getValue();
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Options removeOption(Option2 option) {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    public Options setOption(Option2 option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
