/*
 * Tracks one physical ID scan part as image results keyed by classifier: one under the credential
 * part's name and one for each supplemental image classifier. The inherited automation model, file
 * data and image state properties read and write only the credential part's own result. Completion
 * and image presence need the base check plus every result to pass. State changes go through
 * canTransitionTo, so a disallowed transition is silently ignored, while clear resets every result
 * before calling the base class.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.commons.camera.ImageDataInterface
import com.ixrerex.commons.camera.ResolutionAwareFileData
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.document.DocumentFormat
import com.ixrerex.core.data.image.ImageResult
import com.ixrerex.core.data.image.ImageState
import com.ixrerex.core.models.automation.AutomationModel
import com.ixrerex.core.util.FileDataInterface
import com.ixrerex.sdk.enums.IxrerexCredentialPart

@PersistWith("PhysicalIdScanPartModel")
class PhysicalIdScanPartModel(
    credentialPart: IxrerexCredentialPart,
    mode: ScanMode,
    var selectionModel: PhysicalSelectionModel,
    var extraction: List<ScanMode> = listOf(mode),
    var subExtraction: Map<ScanMode, ScanMode> = emptyMap(),
    val supplementalImages: List<SupplementalImageConfig> = emptyList()
) : ScanPartModel(credentialPart, mode) {
    var documentData: DocumentDataModel? = null

    // One result for the credential part itself plus one per supplemental image classifier
    private val imageResults: Map<String, ImageResult> = (mapOf(
        credentialPart.name to ImageResult()
    ) + supplementalImages.flatMap { it.images }
        .map { it.classifier to ImageResult() }
        .toMap())

    /**
     * The map always holds the credential part's name as a key, so this reads and writes a stored
     * result.
     */
    override var automationModel: AutomationModel?
        get() {
            return imageResults[credentialPart.name]?.automationModel
        }
        set(value) {
            imageResults[credentialPart.name]?.automationModel = value
        }
    override val fileData: FileDataInterface
        get() = imageResults[credentialPart.name]?.imageData ?: ImageResult().imageData
    val format: DocumentFormat
        get() = selectionModel.variant.format

    /**
     * With two supplemental classifiers there are three results, so one uncaptured supplemental
     * image makes this false even when the base check is true.
     */
    override val hasImage: Boolean
        get() = super.hasImage && if (imageResults.isNotEmpty()) {
            imageResults.values.all { it.hasImage }
        } else true
    override var imageState: ImageState
        get() = imageResults[credentialPart.name]?.state ?: ImageState.NOT_CAPTURED
        set(value) {
            imageResults[credentialPart.name]?.state = value
        }

    fun findImageResult(classifier: String): ImageResult? {
        return imageResults[classifier]
    }

    fun imageDataForClassifier(classifier: String): ResolutionAwareFileData? {
        return findImageResult(classifier)?.imageData
    }


    /**
     * Returns the supplemental image config, not its captured result; if a classifier repeats
     * across configs, the first one found wins.
     */
    fun imageForClassifier(classifier: String): SupplementalImage? {
        return supplementalImages.flatMap { it.images }
            .firstOrNull { it.classifier == classifier }
    }

    override val isComplete: Boolean
        get() = super.isComplete && if (imageResults.isNotEmpty()) {
            imageResults.values.all { it.isComplete }
        } else true

    override fun clear() {
        imageResults.values.forEach { result ->
            result.imageData.clear()
            // Assigned directly rather than through canTransitionTo, so clear can reset results
            // from any state.
            result.state = ImageState.NOT_CAPTURED
            result.automationModel = null
        }
        super.clear()
    }

    // Returns null when no image exists for the classifier
    fun setImageUploaded(
        classifier: String,
        automationModel: AutomationModel = AutomationModel()
    ): Unit? = findImageResult(classifier)?.let { result ->
        if (result.state.canTransitionTo(ImageState.UPLOADED)) {
            // If the transition is not allowed, the given automation model is dropped, but the
            // call still returns Unit rather than null.
            result.state = ImageState.UPLOADED
            result.automationModel = automationModel
        }
    }

    /**
     * Locks on this model instance, so concurrent getImageState and setImageState calls on it run
     * one at a time.
     */
    @Synchronized
    override fun getImageState(classifier: String): ImageState? {
        return findImageResult(classifier)?.state
    }

    @Synchronized
    override fun setImageState(classifier: String, state: ImageState) {
        // An unknown classifier or a disallowed transition leaves the state unchanged without
        // raising an error.
        findImageResult(classifier)
            ?.takeIf { it.state.canTransitionTo(state) }
            ?.state = state
    }

    /**
     * Results are searched in insertion order: the credential part's result first, then
     * supplemental classifiers in config order.
     */
    private fun findImageResultMatching(predicate: (ImageResult) -> Boolean): ImageResult? {
        return imageResults.values.firstOrNull(predicate)
    }

    fun firstAutomationModelMatchingDecision(decisionType: AutomationModel.DecisionType): AutomationModel? {
        return findImageResultMatching { it.automationModel?.decisionType == decisionType }?.automationModel
    }

    fun firstAutomationModelMatchingRejectReasonCode(code: String): AutomationModel? {
        return findImageResultMatching { it.automationModel?.rejectReason?.code == code }?.automationModel
    }

    /**
     * Returns the image data of the first result whose decision matches.
     */
    fun firstImageDataMatchingDecision(decisionType: AutomationModel.DecisionType): ImageDataInterface? {
        return findImageResultMatching { it.automationModel?.decisionType == decisionType }?.imageData
    }
}
