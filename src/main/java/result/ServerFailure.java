/*
 * Stateless ApiError singleton exposed as INSTANCE. Any two ServerFailure objects compare equal,
 * share one constant hash and print as their class name.
 */
package result;

public final class ServerFailure implements ApiError {

    public static final ServerFailure INSTANCE = new ServerFailure();

    private ServerFailure() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerFailure)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1813288438;
    }

    @Override
    public String toString() {
        return "ServerFailure";
    }
}
