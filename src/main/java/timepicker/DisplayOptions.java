/*
 * Declares boxed, nullable accessors for a count, an extra value, flags and an enabled switch.
 */
package timepicker;

public interface DisplayOptions {
    Integer getCount();

    Integer getExtra();

    Integer getFlags();

    Boolean isEnabled();

    void setCount(Integer num);

    void setEnabled(Boolean bool);

    void setExtra(Integer num);

    void setFlags(Integer num);
}
