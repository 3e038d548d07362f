package app.model

/**
 * The running act operations of one position, shown as banners.
 */
data class BannerEvents(val banners: List<ActOperation>) {
    val count get() = banners.size
    val operations get() = banners
}
