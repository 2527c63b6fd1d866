package settings;

/** The type {@link ArrayStore} implements; written from it (it declares no members). */
public interface Store {
}
