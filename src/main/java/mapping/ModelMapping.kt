package mapping

import app.model.Chapter
import app.model.ChapterLink
import app.model.ChapterUnlockResult
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleChapterModel

/** Chapters from the network (catalog entries, chapter texts) to the app's models. */
object ModelMapping {
    @JvmStatic
    fun toChapter(model: SimpleChapterModel, bookId: Int): Chapter = with(model) {
        Chapter(id, bookId, title, vip, code, sequence, wordCount, pubTime, price)
    }

    /** The text is f once getChapterNew has decoded it; a stored content wins. */
    @JvmStatic
    fun toChapterDetail(model: ChapterDetailModel): ChapterLink =
        ChapterLink(model.id, model.title, model.vipStatus, model.content ?: model.f)

    @JvmStatic
    fun toUnlockResult(model: ChapterDetailNewModel): ChapterUnlockResult = ChapterUnlockResult(
        model.status == 1, model.code, model.message, toChapterDetail(model.chapter), null, model.status != 1,
        model.balance?.coin ?: 0, null
    )
}
