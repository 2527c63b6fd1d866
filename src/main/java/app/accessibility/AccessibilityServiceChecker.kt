/*
 * Decides whether the enabled accessibility services are acceptable by reading the secure setting
 * that lists them and checking its entries against a fixed allowlist of component names.
 * isAccessibilityAllowed passes when the setting is null or empty, and otherwise only when every
 * enabled entry is in the set. Nothing is cached, so each helper reads the setting again on each
 * call.
 */
package app.accessibility

import android.content.Context
import android.provider.Settings

class AccessibilityServiceChecker(private val context: Context) : HelperSource {
    /**
     * Entries are package/class component names and are matched as exact strings against the
     * setting's entries, so a service written in any other form is not counted as allowed.
     */
    private val allowedServices = setOf(
        // Google accessibility services
        "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService",
        "com.google.android.accessibility.selecttospeak/com.google.android.accessibility.selecttospeak.SelectToSpeakService",
        "com.google.android.accessibility.switchaccess/com.google.android.accessibility.switchaccess.SwitchAccessService",
        "com.google.android.apps.accessibility.voiceaccess/com.google.android.apps.accessibility.voiceaccess.VoiceAccessService",
        "com.google.android.accessibility.magnification/com.google.android.accessibility.magnification.MagnificationService",
        "com.google.android.accessibility.accessibilitymenu/com.google.android.accessibility.accessibilitymenu.AccessibilityMenuService",
        "com.google.android.accessibility.braille.brailleback/com.google.android.accessibility.braille.brailleback.BrailleBackService",

        // Samsung accessibility services
        "com.samsung.android.app.talkback/com.samsung.android.app.talkback.TalkBackService",
        "com.samsung.android.universalswitch/com.samsung.android.universalswitch.UniversalSwitchService",

        // Other OEM accessibility services
        "com.oneplus.accessibility/com.oneplus.accessibility.OnePlusAccessibilityService",
        "com.huawei.android.smartassistant/com.huawei.android.smartassistant.SmartAssistantService",
        "com.miui.accessibility/com.miui.accessibility.MiuiAccessibilityService",
        "com.coloros.accessibility/com.coloros.accessibility.ColorOSAccessibilityService",
        "com.lge.accessibility/com.lge.accessibility.LGAccessibilityService",
        "com.motorola.accessibility/com.motorola.accessibility.MotorolaAccessibilityService",
    )

    /**
     * Splitting on colons gives one entry per service, so for "a/A:b/B" both entries must be in
     * the set. A trailing colon adds an empty entry that never matches. The !! assumes a non-null
     * value, and isAccessibilityAllowed checks for that first.
     */
    private fun onlyAllowedServicesEnabled(): Boolean {
        val enabledServices = Settings.Secure.getString(context.contentResolver, "enabled_accessibility_services")!!.split(":").toSet()
        return allowedServices.containsAll(enabledServices)
    }

    private fun hasEnabledServices(): Boolean {
        val enabledServices = Settings.Secure.getString(context.contentResolver, "enabled_accessibility_services")
        return !enabledServices.isNullOrEmpty()
    }

    /**
     * Because || short-circuits, the split only runs after a non-empty value has been read.
     */
    override fun isAccessibilityAllowed(): Boolean =
        !hasEnabledServices() || onlyAllowedServicesEnabled()
}
