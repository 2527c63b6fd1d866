package babel.runner;

import app.network2.ScreenContract;
import app.babel.db.ScreenModel;

/**
 * A single type carrying both ScreenContract and ScreenModel, with no members of its own.
 */
public interface CombinedSdkInterface extends ScreenContract, ScreenModel {
}
