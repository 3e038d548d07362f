/*
 * Carries the recommend dialog's list inside a Bundle: the heading, the books, and the list's
 * type, limit time and id. Both classes are Serializable because the dialog reads the item back
 * with getSerializable, and serialization needs every nested value to be serializable too.
 */
package app.framework.common.ui.library.dialog

import java.io.Serializable

/** The first-install recommend dialog's list, as its arguments carry it. */
data class LibraryRecommendItem(
    val name: String,
    val data: List<LibraryRecommendBookItem>,
    val type: Int,
    val limitTime: Long,
    val id: Int
) : Serializable

/**
 * One recommended book. The dialog itself shows only bookName, and vert is the only field allowed
 * to be null.
 */
data class LibraryRecommendBookItem(
    val bookId: Int,
    val sectionId: Int,
    val userId: Int,
    val bookName: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val vert: String?,
    val latestChapterUpdate: Long,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
    val isVip: Int,
    val isVipPreempt: Int
) : Serializable
