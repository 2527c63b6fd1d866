/*
 * Interface with one method, getUrl, that returns a base address string.
 */
package app.environment2;

public interface Environment2 {
    String getUrl();
}
