package com.calralia.trek.components

/**
 * Represents the amount of time before the toast will get dismissed
 */
public sealed interface DismissTime {
    /**
     * Toast will never get dismissed
     * automatically
     */
    public data object Never : DismissTime

    /**
     * Time in millis
     * before the toast will be dismissed
     */
    public data class After(val time: Long) : DismissTime {
        /**
         * After(3000L) equals After.default, since both are data class instances with the same
         * time.
         */
        public companion object {

            /**
             * Every read returns the same shared instance with a time of 3000 ms.
             */
            public val default: After
                get() = defaultInstance

            private val defaultInstance = After(
                time = 3000L
            )
        }
    }
}
