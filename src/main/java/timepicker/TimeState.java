/*
 * Declares a time state with boxed Integer anchor, base, limit, step and total fields, plus a
 * period and a TimeValue. The nested bridge converts the total Integer to a TimeValue and back,
 * passing null through in both directions.
 */
package timepicker;

import time.TimeValue;

public interface TimeState {
    Integer getAnchor();

    Integer getBase();

    Integer getLimit();

    Integer getStep();

    Integer getTotal();

    TimeValue getTime();

    Meridiem getPeriod();

    void setAnchor(Integer num);

    void setBase(Integer num);

    void setLimit(Integer num);

    void setMillis(Integer num);

    void setPeriod(Meridiem meridiem);

    void setTime(TimeValue timeValue);

    void setTotal(Integer num);

    public static abstract class TimeFieldBridge {
        public static TimeValue readTime(TimeState state) {
            Number total = state.getTotal();
            if (total != null) {
                int intValue = total.intValue();
                // The 9 is the same argument that writeTime passes to valueIn, so both directions
                // use one setting.
                return new TimeValue(intValue, 9);
            }
            return null;
        }

        public static void writeTime(TimeState state, TimeValue time) {
            Integer num = null;
            if (time != null) {
                num = Integer.valueOf(time.valueIn(9));
            }
            // A null time stores null in total rather than throwing.
            state.setTotal(num);
        }
    }
}
