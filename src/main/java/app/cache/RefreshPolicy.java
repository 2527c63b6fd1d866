/*
 * RefreshPolicy defines three policy values, Force, NoForce and OnlyCache, as nested final classes
 * with private constructors, so callers use each class's INSTANCE field. The interface declares no
 * methods, so a policy carries no data and is told apart only by its class. Each class's equals
 * accepts any object of the same class, its hashCode returns a fixed constant, and its toString
 * returns the bare class name. Callers can therefore compare policies with equals or switch on
 * instanceof, and policies can serve as map keys.
 */
package app.cache;

public interface RefreshPolicy {

    public static final class Force implements RefreshPolicy {
        public static final RefreshPolicy.Force INSTANCE = new RefreshPolicy.Force();

        /**
         * A private constructor keeps other code from creating instances, leaving INSTANCE as the
         * usual one.
         */
        private Force() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false rather than throwing.
            if (!(other instanceof RefreshPolicy.Force)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant is consistent with equals here, because every Force equals every other
            // Force.
            return 1119132628;
        }

        @Override
        public String toString() {
            return "Force";
        }
    }

    public static final class NoForce implements RefreshPolicy {
        public static final RefreshPolicy.NoForce INSTANCE = new RefreshPolicy.NoForce();

        private NoForce() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RefreshPolicy.NoForce)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 214464595;
        }

        @Override
        public String toString() {
            return "NoForce";
        }
    }

    public static final class OnlyCache implements RefreshPolicy {
        public static final RefreshPolicy.OnlyCache INSTANCE = new RefreshPolicy.OnlyCache();

        private OnlyCache() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RefreshPolicy.OnlyCache)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 294977439;
        }

        @Override
        public String toString() {
            return "OnlyCache";
        }
    }
}
