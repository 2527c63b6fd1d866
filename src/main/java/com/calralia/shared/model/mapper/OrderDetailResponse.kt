/*
 * Turns an order-detail response into the OrderDetailModel variant of the same kind, so a Legacy
 * response yields a Legacy model and a Multicurrency response yields a Multicurrency model. Nested
 * parts (order information, status, SIMs and renewal) go through extension mappers imported from
 * other packages. Other fields are copied across by name. Only the order information step uses the
 * LanguageCodeHelper.
 */
package com.calralia.shared.model.mapper

import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.OrderDetailResponse

import renewalmapper.toRenewal

import ordermapper.toOrderInformation
import ordermapper.toSimInfo
import ordermapper.toStatusModel

import languagecode.LanguageCodeHelper

fun OrderDetailResponse.toOrderDetail(
    languageCodeHelper: LanguageCodeHelper
): OrderDetailModel =
    when (this) {
        is OrderDetailResponse.Legacy -> {
            // The SIM is reduced to its id, so sim is null when the response has no SIM. Renewal
            // is null when absent and is otherwise converted with toRenewal.
            OrderDetailModel.Legacy(
                orderInformation = this.toOrderInformation(languageCodeHelper),
                statusModel = this.toStatusModel(),
                sims = this.toSimInfo(),
                invoiceUrl = invoiceUrl,
                zenvedex = zenvedex,
                sim = sim?.id,
                ranking = ranking,
                promotedRanking = promotedRanking,
                price = price,
                total = total,
                rankingChanged = rankingChanged,
                packagePromoted = packagePromoted,
                packagePromotion = packagePromotion,
                renewal = renewal?.toRenewal(),
                isFreemium = isFreemium,
                isCorporatePurchase = isCorporatePurchase,
                usedZenvedex = usedZenvedex,
                discount = discount
            )
        }
        is OrderDetailResponse.Multicurrency -> {
            // This branch maps fields the same way as the Legacy branch. A field added to one
            // model variant must be added to both branches to keep them in step.
            OrderDetailModel.Multicurrency(
                orderInformation = this.toOrderInformation(languageCodeHelper),
                statusModel = this.toStatusModel(),
                sims = this.toSimInfo(),
                invoiceUrl = invoiceUrl,
                zenvedex = zenvedex,
                sim = sim?.id,
                ranking = ranking,
                promotedRanking = promotedRanking,
                price = price,
                total = total,
                rankingChanged = rankingChanged,
                packagePromoted = packagePromoted,
                packagePromotion = packagePromotion,
                renewal = renewal?.toRenewal(),
                isFreemium = isFreemium,
                isCorporatePurchase = isCorporatePurchase,
                usedZenvedex = usedZenvedex,
                discount = discount
            )
        }
    }
