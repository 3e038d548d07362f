/*
 * Converts book models between the network, local rows and the app: a BookModel becomes an
 * entity.Book row stamped with a cache time, that row turns back into the app's Book, and smaller
 * response models are copied field by field. A reading record becomes a nullable BookExtension,
 * and two Moshi helpers read and write JSON lists. Most mappers pass fields by position, so the
 * argument order must match each constructor; swapping two arguments of the same type still
 * compiles but mixes up the values.
 */
package mapper

import app.model.BatchSubscribeInfo
import app.model.Book
import app.model.BookExtension
import app.model.BookReward
import app.model.Download
import app.model.FanRanksList
import app.model.Image
import app.model.Message
import app.model.NewBook
import app.model.Prompt
import app.model.ReadingReport
import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import app.model.Score
import app.model.ScoreInfo
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.FanRanksModel
import com.elritix.data.network.model.NewBookModel
import com.elritix.data.network.model.PromptModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import entity.BookVert
import entity.DownloadEntity
import entity.ReadingRecordEntity

/** Books between the network, the `book` table and the app. */

/** The row of the `book` cache; createTime is when it was cached, in epoch seconds. */
fun BookModel.toBookEntity(): entity.Book = entity.Book(
    bookId, name, chapterCount, authorName, authorId, cover?.let { BookVert(it.url) }, intro, shortIntro,
    className, subclassName, lastChapterId, lastChapterTitle, updateTime, voteNumber, readNumber, status, label,
    tags, wordCount, sectionId, wholeSubscribe, updateTime, latestChapterUpdate, evaluation, false, score,
    bookTag, System.currentTimeMillis() / 1000, copyright, isOriginal, ageClass, authorHomeLink, totalPv,
    vipBookLabel, bookVip, isVipPreempt
)

/**
 * Nullable text columns become empty strings, the third argument is 0 and badgeText is empty
 * because the row holds neither, and the cover is wrapped in an Image only when both vert and its
 * inner value are present; createTime passes through, so the cache time reaches the app model.
 */
fun entity.Book.toBook(): Book = Book(
    bookId, sectionId, 0, name.orEmpty(), authorName.orEmpty(), label.orEmpty(), caption.orEmpty(),
    shortCaption.orEmpty(), tags.orEmpty(), bookUpdateTime, chapterCount, lastChapterId, lastChapterTitle.orEmpty(),
    wordCount, status, category.orEmpty(), subcategory.orEmpty(), entireSubscribe, voteNumber, readNumber, "",
    evaluation.orEmpty(), vert?.vert?.let { Image(it) }, chapterLatestUpdate, bookUpdateState, score, bookTag,
    createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt
)

/** Book detail, reader and history responses to the app's models. */

fun FanRanksModel.toFanRanksList() = FanRanksList(
    list.map { BookReward(it.userId, it.num, it.costTime, it.avatarUrl, it.prizeDesc, it.name, it.ranking, it.userVipLevel, it.userVipType) },
    rewardNum, fuzzyRewardNum
)

fun RewardTopThreeModel.toRewardTopThree() =
    RewardTopThree(list.map { RewardTopThreeItem(it.num, it.userId, it.avatarUrl, it.name) }, rewardNum, fuzzyRewardNum)

/**
 * The three ratings are copied out of scoreInfo into a new ScoreInfo; the other fields pass as
 * they are.
 */
fun ScoreModel.toScore() = Score(isScore, target, time, ScoreInfo(scoreInfo.translationQuality, scoreInfo.storyDevelopment, scoreInfo.storyTheme))

fun NewBookModel.toNewBook() =
    NewBook(isNewBook, newBookLimitTime, voteNumber, fuzzyVoteNumber, rewardNum, fuzzyRewardNum, bookMonthTicket)

fun PromptModel.toPrompt() = Prompt(id, timestamp, prompt)

fun BatchSubscribeInfoModel.toBatchSubscribeInfo() =
    BatchSubscribeInfo(startChapterTitle, endChapterTitle, count, price, discountPrice, dedicatedPremium, discount, discountText, needRecharge)

fun ReadingReportModel.toReadingReport() = ReadingReport(seconds, total)

fun MessageModel.toMessage() = Message(code, desc, message)

fun ImageModel.toImageEntity() = BookVert(url)

/**
 * The cover becomes an Image only when vert and its inner value are both non-null; otherwise it is
 * null.
 */
fun DownloadEntity.toDownload() = Download(
    userId, bookId, bookName, subClassName, vert?.vert?.let { Image(it) }, downloadState, downloadedChapterNum, chapterId,
    updateTime, downloadingChapterNum
)

/** The user's reading place in a book; null when there is none. */
fun ReadingRecordEntity?.toBookExtension(): BookExtension? = this?.let {
    // Runs only on a non-null record, so a null receiver returns null; isGive counts as given only
    // when it equals 1.
    BookExtension(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, uid, isGive == 1,
        badgeText, badgeColor, firstChapterId
    )
}

/**
 * Any exception while building the adapter or parsing is caught and turned into null, so malformed
 * JSON and the literal JSON null give the same result.
 */
fun <T> Moshi.parseJsonList(type: Class<T>, json: String): List<T>? =
    runCatching { adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json) }.getOrNull()

/**
 * Unlike parseJsonList, failures here are not caught and reach the caller.
 */
fun <T> Moshi.toJsonList(type: Class<T>, list: List<T>): String =
    adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

fun com.elritix.data.network.model.SelectedModel.toSelected() = app.model.Selected(
    type, bookId, desc, title, sectionType, cover, width, height, subclassName, adType, adLink, readNum, like,
    bookCover?.let { Image(it.url) }
)

/**
 * Books go through toSelected and recommends through ModelMappers.toBook, so both lists keep the
 * server's order.
 */
fun com.elritix.data.network.model.SelectedRecommendModel.toSelectedRecommend() =
    app.model.SelectedRecommend(type, name, books.map { it.toSelected() }, recommends.map { ModelMappers.toBook(it) })
