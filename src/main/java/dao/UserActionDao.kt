package dao

import io.reactivex.Flowable

/** A row of `user_action_show_time`: when the dialog `id` was last shown (showTime, epoch seconds). */
data class PageShowTimeEntity(@JvmField val id: Int, @JvmField val time: Int)

/** DAO of the user-action AppDatabase; its implementation is UserActionDaoImpl. */
interface UserActionDao {
    /** Emits the stored row, and again on every change of the table; nothing while none is stored. */
    fun getPageShowTime(id: Int): Flowable<PageShowTimeEntity>

    fun hasPageShowTime(id: Int): Boolean

    fun insert(entity: PageShowTimeEntity)

    fun deleteAll()

    fun deleteBefore(time: Int)
}
