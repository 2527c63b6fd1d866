/*
 * Single shared ApiError value. The private constructor means only INSTANCE is created here,
 * equality holds for any DataEmpty, and the hash is a fixed constant.
 */
package result;

public final class DataEmpty implements ApiError {

    public static final DataEmpty INSTANCE = new DataEmpty();

    private DataEmpty() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataEmpty)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -766530162;
    }

    @Override
    public String toString() {
        return "DataEmpty";
    }
}
