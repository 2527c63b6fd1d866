package babel.runner;

import app.network2.NetworkClient;
import app.babel.db.InputType;

/**
 * A single type carrying both the backend client and the translation queries, with no members of its own.
 */
public interface CombinedSdkInterface extends NetworkClient, InputType {
}
