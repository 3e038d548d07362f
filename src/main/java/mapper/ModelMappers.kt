/*
 * Converts network models from the store, search, comment, author and ads responses into app
 * models by passing their fields to constructors in order. The recommend mappers nest:
 * toSubRecommend maps each recommend through toRecommendBook, which maps each book through toBook,
 * so a change to toBook reaches all of them. Covers become images through AppHelpers only when
 * present.
 */
package mapper

import app.model.Author
import app.model.Book
import app.model.Comment
import app.model.SearchBook
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.useraction.network.model.AuthorModel
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.RecommendBook2
import app.model.SubRecommend
import com.bumptech.glide.AppHelpers
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import app.model.AdConfig
import app.model.BookMapHolder
import com.elritix.data.network.model.AdsConfigsModel

/**
 * Network models to the app's models.
 */
object ModelMappers {

    /**
     * Strings pass as given, without the orEmpty fallbacks of entity.Book.toBook. The slot that
     * mapping fills from bookUpdateState is false here, and onAt fills the slot where it passes
     * createTime.
     */
    @JvmStatic
    fun toBook(model: BookModel): Book = Book(
        model.bookId, model.sectionId, model.userId, model.name, model.authorName, model.label,
        model.intro, model.shortIntro, model.tags, model.updateTime, model.chapterCount,
        model.lastChapterId, model.lastChapterTitle, model.wordCount, model.status, model.className,
        model.subclassName, model.wholeSubscribe, model.voteNumber, model.readNumber, model.badgeText,
        model.evaluation, model.cover?.let { AppHelpers.toImage(it) }, model.latestChapterUpdate, false, model.score,
        model.bookTag, model.onAt, model.copyright, model.isOriginal, model.ageClass,
        model.authorHomeLink, model.totalPv, model.vipBookLabel, model.bookVip, model.isVipPreempt
    )

    /**
     * Each book of the row goes through toBook, so an empty books list gives an empty book list in
     * the RecommendBook2.
     */
    @JvmStatic
    fun toRecommendBook(model: StoreRecommendModel): RecommendBook2 =
        RecommendBook2(model.type, model.title, model.position, model.books.map { toBook(it) })

    @JvmStatic
    fun toSubRecommend(model: SubRecommendModel): SubRecommend =
        SubRecommend(model.title, model.recommends.map { toRecommendBook(it) })

    /**
     * Only the channel id and name are kept from each channel.
     */
    @JvmStatic
    fun toChannelList(model: DiscoverChannelListModel): DiscoverChannelList =
        DiscoverChannelList(model.channels.map { DiscoverChannel(it.channelId, it.name) })

    /**
     * Not JvmStatic, so Java callers reach it through the object's INSTANCE field; section comes
     * from the caller, not from the model.
     */
    fun toStoreNavigation(model: com.elritix.data.network.model.StoreNavigationModel, section: Int) =
        app.model.StoreNavigation(model.title, model.url, model.icon, model.appLink, section, model.action)

    // book and shelf

    // rank, search, recommend and comment

    @JvmStatic
    fun toSearchBook(model: SearchBookModel): SearchBook = SearchBook(
        model.id, model.sectionId, model.name, model.authorName, model.label, model.tags, model.intro,
        model.bookTag, model.wordCount, model.status, model.className, model.subclassName,
        model.cover?.let { AppHelpers.toImage(it) }, model.bookScore, model.totalPv
    )

    @JvmStatic
    fun toAuthor(model: AuthorModel): Author =
        Author(model.authorAvatar, model.authorName, model.userId, model.fansNumber, model.authorHomeLink)

    @JvmStatic
    fun toComment(model: CommentModel): Comment = Comment(
        model.commentId, model.userId, model.nickName, model.content, model.likeCount, model.likeStatus,
        model.createTime
    )

    // auth, user, vip, account and purchase

    // benefits, acts, ads, system, reports and profile

    /** The ads configs by page; lastShowTime starts at 0 (the repository keeps the stored one). */
    @JvmStatic
    fun toBookMapHolder(model: AdsConfigsModel): BookMapHolder = BookMapHolder(model.configs.mapValues {
        // mapValues keeps each page key and its order and replaces only the value.
        with(it.value) {
            // Arguments from type onward are passed by name, so their order here need not match
            // the constructor.
            AdConfig(
                id, platform, page, pageTitle, desc, reward, showNum, interval, 0L, totalNum, versionId, pageId,
                type = type, showBookNum = showBookNum, bookId = bookId, dedicatedPremium = dedicatedPremium,
                advertisType = advertisType, nextAdIntervalTime = nextAdIntervalTime, loopUnit = loopUnit,
                loopNum = loopNum
            )
        }
    })

}
