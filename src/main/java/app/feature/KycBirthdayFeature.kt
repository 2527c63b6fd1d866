/*
 * Pairs a birthday input with the V2 birthday resource type.
 */
package app.feature

import com.calralia.sdk.model.InputType
import com.calralia.sdk.resources.V2

data class KycBirthdayFeature(
    val birthday: InputType,
    val resources: V2.Users.Me.SimsRes.SimIdRes.Birthday
)
