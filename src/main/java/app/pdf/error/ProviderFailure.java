/*
 * Abstract Throwable root; because it bypasses Exception, catch (Exception e) misses it.
 */
package app.pdf.error;

public abstract class ProviderFailure extends Throwable {

}
