package app.banners

/** The information banners to show now, in display order; empty when there is none. */
fun interface ShowInfoBannerUseCase {
    suspend operator fun invoke(): List<InfoBanner>
}
