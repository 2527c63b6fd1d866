/*
 * Single-method callback that yields a ClientVersion when invoked.
 */
package callbacks;

import app.config.ClientVersion;

public interface ResultSupplier {
    ClientVersion invoke();
}
