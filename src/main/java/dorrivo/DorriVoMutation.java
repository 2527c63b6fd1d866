/*
 * Defines mutation values. UpdateLoading carries one loading flag and compares, hashes and prints
 * by that flag alone.
 */
package dorrivo;

public interface DorriVoMutation {

    /**
     * Mutation that updates the [isLoading] state.
     */
    public static final class UpdateLoading implements DorriVoMutation {

        private final boolean isLoading;

        public UpdateLoading(final boolean isLoading) {
            this.isLoading = isLoading;
        }

        public final boolean isLoading() {
            return this.isLoading;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UpdateLoading)) {
                return false;
            } else {
                UpdateLoading other = (UpdateLoading)o;
                // Two instances are equal exactly when their flags match, so only two distinct
                // values exist.
                return this.isLoading == other.isLoading;
            }
        }

        @Override
        public int hashCode() {
            // This agrees with equals, since equal flags give equal hashes.
            return Boolean.hashCode(this.isLoading);
        }

        @Override
        public String toString() {
            return "UpdateLoading(isLoading=" + this.isLoading + ")";
        }
    }
}
