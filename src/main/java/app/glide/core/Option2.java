/*
 * Named option with a default value and a validator that writes the key's bytes and a value into a
 * MessageDigest; identity rests on the key string alone. Instances come from of, disk or memory,
 * and Options stores them as map keys and calls update when hashing.
 */
package app.glide.core;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option2 {
    private final String key;
    private final Object value;
    private final OptionValidator validator;
    /**
     * Encoded key bytes, filled lazily on the first getKeyBytes call and volatile so other threads
     * see the array once set.
     */
    private volatile byte[] keyBytes;

    private static final OptionValidator EMPTY_VALIDATOR = new OptionValidator() {
        @Override
        public void validate(byte[] key, Object value, java.security.MessageDigest messageDigest) {
            // no-op
        }
    };

    private Option2(String key, Object defaultValue, OptionValidator validator) {
        // An empty or null key is rejected, as is a null validator.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = defaultValue;
        this.validator = Preconditions.checkNotNull(validator);
    }

    public static Option2 of(String key, Object defaultValue, OptionValidator validator) {
        return new Option2(key, defaultValue, validator);
    }

    private static OptionValidator defaultValidator() {
        return EMPTY_VALIDATOR;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(KeyBase.CHARSET);
        }
        return keyBytes;
    }

    public static Option2 disk(String key) {
        // Disk options start with a null default and the no-op validator.
        return new Option2(key, null, defaultValidator());
    }

    public static Option2 memory(String key, Object defaultValue) {
        return new Option2(key, defaultValue, defaultValidator());
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option2) {
            Option2 other = (Option2) o;
            // Only the key is compared, so two options with the same key but different defaults or
            // validators count as equal.
            return key.equals(other.key);
        }
        return false;
    }

    public void update(Object value, MessageDigest messageDigest) {
        validator.validate(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface OptionValidator {
        void validate(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
