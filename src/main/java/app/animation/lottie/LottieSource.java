/*
 * Defines source kinds. RawRes wraps a single int resource id and bases its equality, hash code
 * and text on that id alone.
 */
package app.animation.lottie;

public interface LottieSource {

    public static final class RawRes implements LottieSource {

        private final int resId;

        private RawRes(int resId) {
            this.resId = resId;
        }

        public static final LottieSource.RawRes box(int resId) {
            return new LottieSource.RawRes(resId);
        }

        /**
         * Returns the id unchanged and builds no object; box is the method that allocates a
         * RawRes.
         */
        public static int constructorImpl(int resId) {
            return resId;
        }

        /**
         * This is true only for another RawRes holding the same id. Any other type, including a
         * bare Integer with the same value, gives false.
         */
        public static boolean equalsImpl(int resId, Object other) {
            if (!(other instanceof LottieSource.RawRes)) {
                return false;
            }
            return resId == ((LottieSource.RawRes) other).unwrap();
        }

        public static int hashCodeImpl(int resId) {
            return Integer.hashCode(resId);
        }

        public static String toStringImpl(int resId) {
            return "RawRes(resId=" + resId + ")";
        }

        @Override
        public boolean equals(Object other) {
            return equalsImpl(this.resId, other);
        }

        public final int unwrap() {
            return this.resId;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(this.resId);
        }

        @Override
        public String toString() {
            return toStringImpl(this.resId);
        }
    }
}
