package app.mapper2

import com.calralia.sdk.internal.network.model.OrderEntity
import com.calralia.sdk.model.Order

/**
 * This uses the same status lookup as order details, so an unknown state becomes UNKNOWN. The
 * entity's id becomes orderId. Absent nested entities remain null.
 */
fun OrderEntity.toOrder(): Order {
    return Order(
        orderId = id,
        orderCode = code,
        orderStatus = findOrderStatus(state),
        price = price?.toPrice(),
        usedZenvedex = usedZenvedex?.toPrice(),
        discount = discount?.toPrice(),
        invoiceUrl = invoiceUrl,
        createdAt = createdAt,
        updatedAt = updatedAt,
        packageInfo = packageEntity?.toPackage(),
        isRenewal = isRenewal,
        isFreemium = isFreemium,
        companyInvitation = companyInvitationEntity?.toCompanyInvitation()
    )
}
