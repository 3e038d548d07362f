package sync

import com.elritix.data.database.LocalProvider
import entity.ReadLogEntity
import entity.ReadingRecordEntity

/**
 * Writes pulled reading places into the user's library rows, keeping a newer local one; the id of
 * each book written goes into saved. With fromCloud 1 the rows count as synced (favTime = updateTime).
 */
class SaveReadLogTask(
    private val local: LocalProvider,
    private val logs: List<ReadLogEntity>,
    private val userId: Int,
    private val saved: MutableSet<Int>,
    private val fromCloud: Int
) : Runnable {
    override fun run() {
        val dao = local.database.readingRecordDao()
        logs.forEach { log ->
            val record = dao.find(userId, log.bookId)
            if (record != null && record.readTime >= log.readTime) return@forEach
            dao.insert(
                ReadingRecordEntity(
                    log.bookId, log.chapterId, log.position, record?.indexPosition ?: 0, log.chapterTitle, log.readTime,
                    record?.favorite ?: false, record?.autoSubscribe ?: false, if (fromCloud == 1) log.updateTime else 0L,
                    record?.isGive ?: 0, userId, record?.badgeText ?: "", record?.badgeColor ?: "", record?.firstChapterId ?: 0
                )
            )
            saved += log.bookId
        }
    }
}
