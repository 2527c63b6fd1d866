/*
 * Declares boxed Integer getters and setters for duration, hour, minute, second and offset, each
 * of which may be null.
 */
package timepicker;

public interface TimeFields {
    Integer getDuration();

    Integer getHour();

    Integer getMinute();

    Integer getOffset();

    Integer getSecond();

    void setDuration(Integer num);

    void setHour(Integer num);

    void setMinute(Integer num);

    void setOffset(Integer num);

    void setSecond(Integer num);
}
