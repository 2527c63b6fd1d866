package livechat

/** Whether the live-chat entry points are shown. */
fun interface IsLiveChatVisibleUseCase {
    operator fun invoke(): Boolean
}
