/*
 * Three singleton options, Header, Row and None. Each answers isHeader and isRow with an
 * instanceof test in Checks, so only Header is a header, only Row is a row, and None is neither.
 * Each singleton treats any instance of its own class as equal, returns a fixed hash code and
 * gives its simple name from toString.
 */
package packagedetail2;

public interface FreemiumOption {
    boolean isHeader();

    boolean isRow();

    /**
     * The type tests that all three implementations pass on to. A new implementation answers false
     * to both unless it is a Header or Row or overrides its methods.
     */
    public static abstract class Checks {
        public static boolean isHeader(FreemiumOption option) {
            return option instanceof Header;
        }

        public static boolean isRow(FreemiumOption option) {
            return option instanceof Row;
        }
    }

    public static final class Header implements FreemiumOption {
        public static final Header INSTANCE = new Header();

        private Header() {
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isHeader() {
            return Checks.isHeader(this);
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isRow() {
            return Checks.isRow(this);
        }

        /**
         * Any Header counts as equal. The private constructor leaves INSTANCE as the usual only
         * instance, so in practice this matches identity.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Header)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash code, in line with equals treating every Header as the same value.
         */
        public int hashCode() {
            return -355577717;
        }

        public String toString() {
            return "Header";
        }
    }

    /**
     * The fallback option: both isHeader and isRow return false for it.
     */
    public static final class None implements FreemiumOption {
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isHeader() {
            return Checks.isHeader(this);
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isRow() {
            return Checks.isRow(this);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another None is equal, so comparing with Header or Row returns false.
            if (!(obj instanceof None)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -290683722;
        }

        public String toString() {
            return "None";
        }
    }

    /**
     * The only option for which isRow returns true; isHeader returns false.
     */
    public static final class Row implements FreemiumOption {
        public static final Row INSTANCE = new Row();

        private Row() {
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isHeader() {
            return Checks.isHeader(this);
        }

        @Override // packagedetail2.FreemiumOption
        public boolean isRow() {
            return Checks.isRow(this);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Row)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 544816284;
        }

        public String toString() {
            return "Row";
        }
    }
}
