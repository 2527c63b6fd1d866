/*
 * Immutable value holding one isLoading flag. Its equals, hashCode and toString all derive from
 * that flag alone, so two instances with the same flag are interchangeable.
 */
package checkout2;

public final class PaymentModel {
    private final boolean isLoading;

    public PaymentModel(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentModel)) return false;
        PaymentModel o = (PaymentModel) other;
        return this.isLoading == o.isLoading;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public String toString() {
        // For example, new PaymentModel(true) prints as PaymentModel(isLoading=true).
        return "PaymentModel(isLoading=" + this.isLoading + ")";
    }
}
