/*
 * Turns a Recommend into the dialog's item type and shows it as a LibraryRecommendDialog. The item
 * keeps the name, type, limitTime and id, and every book is copied field by field into a
 * LibraryRecommendBookItem. The dialog is hosted by the fragment's child fragment manager. Once
 * show is called, the library prefs record that the recommend dialog has been shown.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibraryRecommendBookItem
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.dialog.LibraryRecommendItem
import app.model.Recommend

class RecommendDialogListener(private val fragment: LibraryFragment) : (Recommend) -> Unit {

    override fun invoke(db: Recommend) {
        // The mapping is one to one, except that vert comes from the book's cover and is null when
        // there is no cover, and isVip comes from bookVip.
        val item = LibraryRecommendItem(
            name = db.name,
            data = db.data.map { book ->
                LibraryRecommendBookItem(
                    bookId = book.id,
                    sectionId = book.sectionId,
                    userId = book.userId,
                    bookName = book.name,
                    authorName = book.authorName,
                    label = book.label,
                    intro = book.intro,
                    shortIntro = book.shortIntro,
                    tags = book.tags,
                    updateTime = book.updateTime,
                    chapterCount = book.chapterCount,
                    lastChapterId = book.lastChapterId,
                    lastChapterTitle = book.lastChapterTitle,
                    wordCount = book.wordCount,
                    status = book.status,
                    className = book.className,
                    subclassName = book.subclassName,
                    wholeSubscribe = book.wholeSubscribe,
                    voteNumber = book.voteNumber,
                    readNumber = book.readNumber,
                    badgeText = book.badgeText,
                    evaluation = book.evaluation,
                    vert = book.cover?.vert,
                    latestChapterUpdate = book.latestChapterUpdate,
                    bookUpdateState = book.bookUpdateState,
                    score = book.score,
                    bookTag = book.bookTag,
                    createTime = book.createTime,
                    copyright = book.copyright,
                    isOriginal = book.isOriginal,
                    ageClass = book.ageClass,
                    authorHomeLink = book.authorHomeLink,
                    totalPv = book.totalPv,
                    vipBookLabel = book.vipBookLabel,
                    isVip = book.bookVip,
                    isVipPreempt = book.isVipPreempt,
                )
            },
            type = db.type,
            limitTime = db.limitTime,
            id = db.id,
        )
        val dialog = LibraryRecommendDialog()
        // The dialog has to read its data back under the key "recommends", and bundleOf only
        // accepts a value type that a Bundle can hold.
        dialog.arguments = bundleOf("recommends" to item)
        // Using childFragmentManager ties the dialog to this fragment's lifecycle; the tag names
        // the transaction.
        dialog.show(fragment.childFragmentManager, "LibraryRecommendDialog")

        // The flag is set right after show is requested, whatever the user then does with the
        // dialog.
        fragment.mViewModel.libraryPrefs.markRecommendDialogShown()
    }
}
