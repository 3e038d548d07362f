package mapper

import app.model.Book
import app.model.Image
import com.elritix.data.network.model.BookModel
import entity.BookVert

/** Books between the network, the `book` table and the app. */

/** The row of the `book` cache; createTime is when it was cached, in epoch seconds. */
fun BookModel.toBookEntity(): entity.Book = entity.Book(
    bookId, name, chapterCount, authorName, authorId, cover?.let { BookVert(it.url) }, intro, shortIntro,
    className, subclassName, lastChapterId, lastChapterTitle, updateTime, voteNumber, readNumber, status, label,
    tags, wordCount, sectionId, wholeSubscribe, updateTime, latestChapterUpdate, evaluation, false, score,
    bookTag, System.currentTimeMillis() / 1000, copyright, isOriginal, ageClass, authorHomeLink, totalPv,
    vipBookLabel, bookVip, isVipPreempt
)

fun entity.Book.toBook(): Book = Book(
    bookId, sectionId, 0, name.orEmpty(), authorName.orEmpty(), label.orEmpty(), caption.orEmpty(),
    shortCaption.orEmpty(), tags.orEmpty(), bookUpdateTime, chapterCount, lastChapterId, lastChapterTitle.orEmpty(),
    wordCount, status, category.orEmpty(), subcategory.orEmpty(), entireSubscribe, voteNumber, readNumber, "",
    evaluation.orEmpty(), vert?.vert?.let { Image(it) }, chapterLatestUpdate, bookUpdateState, score, bookTag,
    createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt
)
