/*
 * Static provider that loads ResultData from the given source using the dispatchers and api,
 * passes it through ProvisionChecks.checkProvided, and then casts the result.
 */
package mapping;

import api.BackendApi;
import dispatch.DispatcherBundle;
import results.ResultData;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public abstract class ResultMapper implements ProviderFactory {
   public static ResultData fetchResult(ResultSource source, DispatcherBundle dispatchers, BackendApi api) {
      return (ResultData)ProvisionChecks.checkProvided(source.load(dispatchers, api));
   }
}
