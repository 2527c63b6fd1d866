/*
 * Abstract base that exposes a coroutine dispatcher and a proxy. Both fields start null, so their
 * getters may return null.
 */
package coroutines;

import java.net.Proxy;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class NetworkConfig {
   private CoroutineDispatcher dispatcher;
   private Proxy proxy;
   private int maxAttempts = 4;

   public final CoroutineDispatcher getDispatcher() {
      return this.dispatcher;
   }

   public final Proxy getProxy() {
      return this.proxy;
   }
}
