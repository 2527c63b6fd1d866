/*
 * Receives a call's outcome: onFailure gets the IOException, and onResponse gets the Response.
 */
package okhttp3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
