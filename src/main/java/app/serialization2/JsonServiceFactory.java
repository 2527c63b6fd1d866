/*
 * Provider factory producing a WorkflowExceptionMapper from a Json instance; get pulls the Json
 * from the stored provider and passes it to createService.
 */
package app.serialization2;

import com.ixsafen.javax.inject.Provider;

import factory.ProviderFactory;

import kotlinx.serialization.json.Json;

public final class JsonServiceFactory implements ProviderFactory {
  private final Provider provider;

  public JsonServiceFactory(Provider provider) {
    this.provider = provider;
  }

  public static JsonServiceFactory create(Provider provider) {
    return new JsonServiceFactory(provider);
  }

  public static WorkflowExceptionMapper createService(Json json) {
    return new WorkflowExceptionMapper(json);
  }

  /**
   * A new mapper is built on every call; nothing is cached.
   */
  @Override
  public WorkflowExceptionMapper get() {
    return createService((Json) provider.get());
  }
}
