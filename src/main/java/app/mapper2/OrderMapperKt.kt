package app.mapper2

import com.calralia.sdk.internal.network.model.OrderEntity
import com.calralia.sdk.model.Order

/**
 * This uses the same status lookup as order details, so an unknown state becomes UNKNOWN. The
 * entity's id stays id. Absent nested entities remain null.
 */
internal fun OrderEntity.toOrder(): Order {
    return Order(
        id = id,
        code = code,
        state = findOrderStatus(state),
        price = price?.toPrice(),
        usedZenvedex = usedZenvedex?.toPrice(),
        discount = discount?.toPrice(),
        invoiceUrl = invoiceUrl,
        createdAt = createdAt,
        updatedAt = updatedAt,
        pack = pack?.toPackage(),
        isRenewal = isRenewal,
        isFreemium = isFreemium,
        companyInvitation = companyInvitationEntity?.toCompanyInvitation()
    )
}
