package yo

/** Whether a support channel besides the live chat (WhatsApp) is offered. */
fun interface CheckOtherSupportChannelUseCase {
    operator fun invoke(): Boolean
}
