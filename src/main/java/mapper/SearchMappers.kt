/*
 * Converts a network RankBookModel into the app's RankBook. Fields are copied in constructor
 * order, and a cover, when present, is turned into an image through AppHelpers.toImage.
 */
package mapper

import app.model.RankBook
import com.bumptech.glide.AppHelpers
import com.elritix.data.network.model.RankBookModel

/**
 * A null bookCover stays null. Every other field passes through as is, so the argument order must
 * keep matching RankBook's constructor.
 */
fun toRankBook(model: RankBookModel): RankBook = RankBook(
    model.bookId, model.sectionId, model.name, model.wordCount, model.status, model.intro,
    model.category, model.bookCover?.let { AppHelpers.toImage(it) }, model.subCategory, model.bookTags,
    model.shortIntro, model.authorName, model.score, model.totalPv, model.vipBookLabel
)
