/*
 * Builds a FormSpecTextMapper by passing all four arguments to HttpClientModule.INSTANCE.provide
 * and running the result through Preconditions.checkNotNull.
 */
package addresselement;

import android.content.Context;

import java.util.Map;

import app.payments2.FormSpecTextMapper;

import inject.Factory;
import inject.Preconditions;

public abstract class HttpClientFactory implements Factory<FormSpecTextMapper> {

public static FormSpecTextMapper createClient(Context context, String agent, Map params, Map options) {
return Preconditions.checkNotNull(HttpClientModule.INSTANCE.provide(context, agent, params, options));
}

}
