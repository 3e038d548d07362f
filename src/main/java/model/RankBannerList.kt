package model

/** Ranked books as banners: each page's book, its genre and its author. */
class RankBannerList(@JvmField val banners: List<RankBanner>)

class RankBanner(@JvmField val bookId: Int, @JvmField val className: String, @JvmField val authorName: String)
