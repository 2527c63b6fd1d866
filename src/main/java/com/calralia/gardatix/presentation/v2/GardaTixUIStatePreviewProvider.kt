/*
 * Assembles a single GardaTixUIState from fixed sample values: three installation tabs, direct, QR
 * and manual installation page states, and a connection page state. The state is created once,
 * when the companion object is initialized, and getUiState returns that same instance on every
 * call. The class itself is abstract and declares nothing outside the companion. Instruction texts
 * use numbered steps separated by blank lines, with ** around emphasized words.
 */
package com.calralia.gardatix.presentation.v2

import resources.DrawableId
import immutablecollections.immutableListOf
import com.calralia.sdk.model.PackageRequest
import com.calralia.gardatix.presentation.v2.GardaTixContract.ConnectionPageState
import com.calralia.gardatix.presentation.v2.GardaTixContract.DirectInstallationPageState
import com.calralia.gardatix.presentation.v2.GardaTixContract.InstallationTab
import com.calralia.gardatix.presentation.v2.GardaTixContract.InstallationType
import com.calralia.gardatix.presentation.v2.GardaTixContract.ManualInstallationPageState
import com.calralia.gardatix.presentation.v2.GardaTixContract.QRInstallationPageState
import com.calralia.gardatix.presentation.v2.GardaTixContract.GardaTixUIState

/**
 * Provides fake sim installation instructions for previewing Compose components.
 */
abstract class GardaTixUIStatePreviewProvider {
    companion object {
        /**
         * Built eagerly at companion initialization; as a val it is shared by every caller.
         */
        private val uiState: GardaTixUIState = createUiState()

        fun getUiState() = uiState

        private fun createUiState(): GardaTixUIState {
            // Tab order is direct, manual, QR; each tab's type matches one of the page states
            // built below.
            val tabs =
                immutableListOf(
                    InstallationTab(
                        type = InstallationType.DIRECT,
                        title = "Direct",
                    ),
                    InstallationTab(
                        type = InstallationType.MANUAL,
                        title = "Manual",
                    ),
                    InstallationTab(
                        type = InstallationType.QR,
                        title = "QR Code",
                    ),
                )

            val directInstallation =
                DirectInstallationPageState(
                    description = "1. Select **Install eSIM > Continue** until the activation starts —\u00a0allow the eSIM to activate, if asked.\n\n2. Wait while the eSIM activates (don’t exit the process — it may take a few minutes).\n\n3. Select Done, when prompted — next, you’ll set up your eSIM.\n\n4. Choose a label to differentiate the eSIM from any SIMs on your device.\n\n5. Select “Primary” as your default line.\n\n6. Select “Primary” to use with Apple ID, FaceTime, and iMessage.\n\n7. Select your new eSIM for Cellular Data.\n\n8. Select Done, when prompted — next, you’ll connect to a network to use your package.",
                    code = "code",
                    requestPackage = PackageRequest(1),
                    title = "",
                    description1 = "",
                    description2 = "",
                    null,
                )

            // Unlike the direct page, description holds the intro and note, and description1 holds
            // the numbered steps; code and url are sample strings.
            val qrInstallation =
                QRInstallationPageState(
                    description = "QR code installation is best for installing the eSIM on or from another device.\n\n\nNote, “Cellular” is “Mobile Data” in some regions.",
                    code = "AAAAAAAAAAAA",
                    description1 = "1. Go to **Settings > Cellular > Add eSIM > Use QR Code**.\n\n2. Scan the QR code from another device or printout — wait for the next step.\n\n3. Select Continue until the activation starts, \n\n4. Wait while the eSIM activates (don’t exit the process — it may take a few minutes).\n\n5. Select Done, when prompted — next, you’ll set up your eSIM.\n\n6. Choose a label to differentiate the eSIM from any SIMs on your device.\n\n7. Select “Primary” as your default line.\n\n8. Select “Primary” to use with Apple ID, FaceTime, and iMessage.\n\n9. Select your new eSIM for Cellular Data.\n\n10. Select Done, when prompted — next, you’ll connect to a network to use your plan.",
                    url = "https://dev.provider.example/qr?expires=1748161164&id=92794&signature=SIGNATURE_PLACEHOLDER",
                    iccid = "simName",
                    title = "",
                )

            // Manual page sets smdpAddress and activationCode, the two values its step 3 tells the
            // user to copy from the screen.
            val manualInstallation =
                ManualInstallationPageState(
                    description = "Manual installation requires entering the eSIM’s details in your device settings.\n\nNote, “Cellular” is “Mobile Data” in some regions.",
                    smdpAddress = "smdp.provider.example",
                    activationCode = "AAAAAAAAAAAA",
                    description1 = "1. Go to **Settings > Cellular > Add eSIM > Use QR Code**.\n\n2. Select **Enter Details Manually**. \n\n3. Enter the SM-DP+ Address and Activation Code — you can copy them from this screen.\n\n4. Select **Continue** until the activation starts, \n\n5. Wait while the eSIM activates (don’t exit the process — it may take a few minutes).\n\n6. Select Done, when prompted — next, you’ll set up your eSIM.\n\n7. Choose a label to differentiate the eSIM from any SIMs on your device.\n\n8. Select “Primary” as your default line.\n\n9. Select “Primary” to use with Apple ID, FaceTime, and iMessage.\n\n10. Select your new eSIM for Cellular Data.\n\n11. Select **Done**, when prompted — next, you’ll connect to a network to use your plan.",
                )

            // Uses the single-value variants of NetworkInfo and ApnInfo; steps 7 and 9 in
            // description1 point the user at the network and APN shown from these.
            val connection =
                ConnectionPageState(
                    networkInfo =
                        ConnectionPageState.NetworkInfo.SingleNetwork(
                            network = "Vodafone",
                            imageUrl = DrawableId.mobile_reward_qr,
                        ),
                    apnInfo =
                        ConnectionPageState.ApnInfo.SingleApnInfo(
                            apn = "globaldata",
                        ),
                    title = "On",
                    description =
                        "When you’re ready to use your eSIM, follow the steps to connect a network.\n\nNote, “Cellular” is “Mobile Data” in some regions.",
                    description1 =
                        "1. Go to **Settings > Cellular** and select your new eSIM. \n\n2. Enable Turn On This Line.\n\n3. Go to Settings > Cellular > Cellular Data > and select your new eSIM, if not selected.\n\n4. Disable **Allow Cellular Data Switching**.\n\n5. Go to Settings > Cellular and select your new eSIM.\n\n6. Select Network Selection and disable Automatic.\n\n7. Select the eSIM’s network (see “Network”) — it may take a moment to appear.\n\n8. Go to Settings > Cellular > and select your new eSIM. \n\n9. Select Cellular Data Network and enter the APN —\u00a0copy and paste from “APN.”\n\n10. Enable Data Roaming for your new eSIM.\n\n11. Turn Airplane Mode on and off.",
                )

            // All five parts are passed by name, and this object is what getUiState returns
            // unchanged.
            return GardaTixUIState(
                installationTabs = tabs,
                directInstallation = directInstallation,
                qrInstallation = qrInstallation,
                manualInstallation = manualInstallation,
                connectionPageState = connection,
            )
        }
    }
}
