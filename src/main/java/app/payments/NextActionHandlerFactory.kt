package app.payments

import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.authentication.PaymentNextActionHandler
import com.stripe.android.payments.core.authentication.UnsupportedNextActionHandler

class NextActionHandlerFactory {
    // Falls back to the unsupported handler when the WeChat Pay handler class cannot be loaded.
    fun createWeChatPayHandler(
        unsupportedNextActionHandler: UnsupportedNextActionHandler
    ): PaymentNextActionHandler<StripeIntent> = try {
        // The handler is looked up by name at runtime, so this compiles and runs even when that
        // class is absent from the app.
        val clazz = Class.forName("com.stripe.android.payments.wechatpay.WeChatPayNextActionHandler")
        val constructor = clazz.getConstructor()

        constructor.newInstance() as PaymentNextActionHandler<StripeIntent>
    } catch (t: Throwable) {
        unsupportedNextActionHandler
    }
}
