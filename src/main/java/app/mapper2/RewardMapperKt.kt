/*
 * Maps a reward entity to Reward; description becomes rewardDescription, and the image converts
 * only when present.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RewardEntity
import com.calralia.sdk.model.Reward

fun RewardEntity.toReward() = Reward(
    image = image?.toImage(),
    title = title,
    rewardDescription = description
)
