package app.rx;

public interface ValueSupplier extends gm0.j_2 {

    @Override
    Object get();
}
