/*
 * Holds ML Kit model directory names and keeps the MlKitContext passed at construction.
 */
package app.model;

import com.google.android.gms.common.internal.GmsLogger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelPaths {

    private static final GmsLogger logger
            = new GmsLogger("ModelFileHelper", "");


    /**
     * Each directory name fills one word into the same pattern, so this gives
     * "com.google.mlkit.translate.models".
     */
    public static final String TRANSLATE_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "translate");

    public static final String CUSTOM_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "custom");

    static final String BASE_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "base");

    private final MlKitContext modelStore;

    public ModelPaths(MlKitContext modelStore) {
        this.modelStore = modelStore;
    }
}
