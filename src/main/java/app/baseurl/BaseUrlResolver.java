/*
 * Declares a serializable strategy mapping an SDK token string to a base URL.
 */
package app.baseurl;

import java.io.Serializable;

public interface BaseUrlResolver extends Serializable {

    String resolve(String sdkToken);
}
