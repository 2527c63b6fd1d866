package com.calralia.esimcompatibility.helpers

/** Renames the device's eSIM profile with the given ICCID; written from its implementation. */
interface DeviceSimNicknameUpdater {
    suspend fun updateSimNickname(iccId: String, nickname: String): NicknameResult
}

/** Outcome of a rename: done, refused or timed out, or no eUICC on the device. */
enum class NicknameResult { Success, Failure, Disabled }
