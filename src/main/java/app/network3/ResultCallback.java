/*
 * A single-method callback that receives a result state as an untyped Object.
 */
package app.network3;

public interface ResultCallback {

  void onResult(final Object state);
}
