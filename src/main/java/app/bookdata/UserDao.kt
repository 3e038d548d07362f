/*
 * Keeps the signed-in account in the user table using ContentValues and cursor mapping. Writes go
 * through write, which runs each one in a transaction off the main thread. Reads turn the first
 * row into a UserToken with read.
 */
package app.bookdata

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import entity.UserToken
import io.reactivex.Flowable
import java.util.concurrent.Callable

/** `user`: the signed-in account (one row, replaced at each login, deleted at logout). */
class UserDao(private val db: RoomDatabase) {

    /**
     * Reads at most one row; an empty table gives null.
     */
    fun getToken(): UserToken? =
        db.query("select * from user limit 1", null).use { if (it.moveToFirst()) read(it) else null }

    /** Emits the stored account now and after each change of the table (nothing while it is empty). */
    fun observeToken(): Flowable<UserToken> =
        RxRoom.createFlowable(db, arrayOf("user"), Callable<UserToken> { getToken() })

    /**
     * Clears the table and inserts within one transaction, so the table never holds two accounts
     * and a failed insert keeps the old one.
     */
    fun insert(token: UserToken) = write { it.delete("user", null, null); it.insert("user", SQLiteDatabase.CONFLICT_REPLACE, values(token)) }

    /**
     * Matches the row by id; if no row has that id, nothing is written.
     */
    fun update(token: UserToken) = write { it.update("user", SQLiteDatabase.CONFLICT_REPLACE, values(token), "id = ?", arrayOf(token.userId)) }

    fun delete() = write { it.delete("user", null, null) }

    private fun write(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> Any) {
        // Throws when called on the main thread.
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            // The block's result is ignored. An exception skips setTransactionSuccessful, so
            // endTransaction rolls the change back.
            block(db.openHelper.writableDatabase)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Column names here must match the ones read looks up; Boolean values are stored in SQLite as
     * 1 or 0.
     */
    private fun values(t: UserToken) = ContentValues().apply {
        put("id", t.userId); put("token", t.token); put("nick", t.nick); put("avatar", t.avatar)
        put("mobile", t.mobile); put("email", t.email); put("emailVerify", t.emailVerify); put("regTime", t.regTime)
        put("vipLevel", t.vipLevel); put("vipTime", t.vipTime); put("vipExpiry", t.vipExpiry); put("coin", t.coin)
        put("premium", t.premium); put("dedicated_premium", t.dedicatedPremium); put("checkIn", t.checkIn)
        put("vipState", t.vipState); put("type", t.type); put("followAuthorNumber", t.followAuthorNumber)
        put("user_identity", t.userIdentity); put("expiryTime", t.expiryTime)
    }

    /**
     * Reads the cursor's current row; a missing column makes getColumnIndexOrThrow throw.
     */
    private fun read(c: Cursor): UserToken {
        fun i(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
        fun l(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
        fun s(name: String) = c.getString(c.getColumnIndexOrThrow(name))
        return UserToken(
            i("id"), s("token"), s("nick"), s("avatar"), s("mobile"), s("email"), i("emailVerify") == 1,
            l("regTime"), i("vipLevel"), l("vipTime"), l("vipExpiry"), i("coin"), i("premium"),
            i("dedicated_premium"), i("checkIn") == 1, i("vipState") == 1, i("type"),
            i("followAuthorNumber"), i("user_identity"), l("expiryTime")
        )
    }
}
