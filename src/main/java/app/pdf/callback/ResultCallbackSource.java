/*
 * Two-method callback contract over raw androidx Consumers: register takes only a consumer, while
 * fetch also receives a Context and an Executor.
 */
package app.pdf.callback;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public interface ResultCallbackSource {

    void register(Consumer callback);

    void fetch(
            Context context,
            Executor executor,
            Consumer callback);

}
