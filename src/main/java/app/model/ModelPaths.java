package app.model;

import logging.Logger;

import lookup.ComponentLookup;

/**
 * The three directory names share one format pattern and differ only in the inserted segment;
 * BASE_MODEL_DIR is package-private.
 */
public class ModelPaths {

    private static final Logger logger
            = new Logger("ModelFileHelper", "");


    public static final String TRANSLATE_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "translate");

    public static final String CUSTOM_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "custom");

    static final String BASE_MODEL_DIR =
            String.format("com.google.mlkit.%s.models", "base");

    private final ComponentLookup modelStore;

    public ModelPaths(ComponentLookup modelStore) {
        this.modelStore = modelStore;
    }
}
