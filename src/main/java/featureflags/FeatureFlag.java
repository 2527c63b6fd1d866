package featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each flag maps to the string key used to look it up in remote configuration. Renaming a constant
 * is harmless, but changing a key string changes which remote value the flag reads.
 */
public enum FeatureFlag {
    LiveChatShow("android_live_chat_show"),
    WellaNixEnabled("android_direct_install_enabled"),
    /**
     * This key has no android_ prefix, unlike LiveChatShow and WellaNixEnabled, so keys
     * follow no single naming rule.
     */
    PrivacyPolicyActiveConsentRequired("privacy_policy_active_consent_required"),
    EnableRoaming("enable_roaming_feature_flag"),
    EnableApn("enable_apn_feature_flag"),
    ManualTimeout("manual_timeout_feature_flag"),
    AnalyticsGTM("analytics_mobile_enable_gtm"),
    AnalyticsAdjust("analytics_mobile_enable_adjust"),
    AnalyticsCleverTap("analytics_mobile_enable_clevertap"),
    AnalyticsFirebase("analytics_mobile_enable_firebase"),
    SimActivationDeadline("esim_activation_deadline_show"),
    RoutingIp("additional_info_routing_row"),
    QuaroBex("enable_corporate_mode"),
    Freemium("freemium"),
    SarRequest("mobile_sar_request_available"),
    /**
     * The constant is DorriVo but the key says deletion is restricted, so the meaning of true
     * depends on the key, not the constant name.
     */
    DorriVo("sim_deletion_restricted"),
    RemoveWorkers("android_remove_old_workers"),
    CertificatePinning("mobile_certificate_pinning_enabled"),
    EnableCleverTapGeofencing("enable_clevertap_geofence"),
    V1Point5Enabled("feature_v1_5_enabled"),
    EnableZenvedexExpiration("enable_zenvedex_expiration"),

    EnableAsyncOrders("enable_async_orders"),
    EnablePopularEsimMark("enable_popular_esim_mark"),
    EnablePXOrganizationModeFeature("px_organization_mode_enabled"),
    EnablePXAlphaFeature("px_alpha_feature_enabled"),
    EnableSmartReviewFlow1("enable_smart_review_flow_v1"),
    EnableSSOLogin("enable_sso_auth"),
    EnablePreRatingHappyPathDialog("enable_pre_rating_happy_path_dialog"),
    EnableRatingTriggerByDataRange("enable_rating_trigger_by_data_range"),
    /**
     * The last constant ends with a semicolon; add new flags above it.
     */
    RenewalsWithGooglePay("renewal_google_apple_pay");

    /**
     * Never null. It is set only through the constructor and is the only value callers should send
     * to a flag source.
     */
    @NotNull private final String key;

    private static final EnumEntries<FeatureFlag> ENTRIES;

    FeatureFlag(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /** @return the entries of the enum type FeatureFlag. */
    @NotNull
    public static EnumEntries<FeatureFlag> getEntries() {
        return ENTRIES;
    }

    static {
        FeatureFlag[] flags = values();
        ENTRIES = EnumEntriesKt.enumEntries(flags);
    }
}
