/*
 * Navigation flow state is an interface with a single isActive query. StartState is a built-in
 * singleton whose isActive always returns true.
 */
package app.navigation2;

/**
 * Navigation flow state.
 */
public interface NavigationState {
    boolean isActive();

    /**
     * Initial navigation state.
     */
    final class StartState implements NavigationState {
        /**
         * The only instance, because the constructor is private.
         */
        public static final StartState INSTANCE = new StartState();

        private static final boolean ACTIVE = true;

        private StartState() {
        }

        @Override
        public boolean isActive() {
            return ACTIVE;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash is valid here because all StartState instances compare equal.
            return 122269371;
        }

        @Override
        public String toString() {
            return "Start";
        }
    }
}
