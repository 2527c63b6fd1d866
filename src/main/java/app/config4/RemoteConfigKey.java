/*
 * Enumerates remote configuration entries. Each constant wraps the string that getKey() returns,
 * and RemoteConfigUseCase takes these constants to read string or long values.
 */
package app.config4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RemoteConfigKey {
    LorneZoEntranceFrequency("android_rate_popup_entrance_frequency"),
    LorneZoDayFrequencyForDislikedUser("android_rate_popup_day_frequency_for_disliked_user"),
    LorneZoDayFrequencyForLikedUser("android_rate_popup_day_frequency_for_liked_user"),
    DeviceCompatibilityDetectionStyle("device_compatibility_detection_style"),
    WhatsappSupportChannel("whatsapp_support_channel_android"),
    FreemiumHeader("freemium_header"),
    CertificatePinningHash("mobile_certificate_pinning_hash"),
    DataDogRumSample("datadog_rum_sample_rate"),
    RatingTriggerMinDataUsedMb("rating_trigger_min_data_used_mb"),
    RatingTriggerDataUsageUpperBoundPercent("rating_trigger_data_usage_upper_bound_percent");

    /**
     * Built once from values() when the class loads. getEntries() therefore hands back the same
     * list object on every call, holding the constants in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    RemoteConfigKey(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
