/*
 * Writes a DownloadEntity as an INSERT OR REPLACE into the download table. DownloadDaoImpl.insert
 * runs it inside a transaction, and bind fills the ten placeholders in the column order given by
 * createQuery.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DownloadEntity;

public final class DownloadInsertAdapter extends EntityInsertionAdapter<DownloadEntity> {
    public DownloadInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row replace that row instead
        // of throwing.
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The bind indexes are 1-based and must match the column list above. Strings that are null are
     * bound as NULL rather than passed to bindString.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.bookId);
        if (value.bookName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.bookName);
        }
        if (value.subClassName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.subClassName);
        }
        stmt.bindLong(5, value.downloadState);
        stmt.bindLong(6, value.downloadedChapterNum);
        stmt.bindLong(7, value.chapterId);
        stmt.bindLong(8, value.updateTime);
        stmt.bindLong(9, value.downloadingChapterNum);
        // Both a null vert and a BookVert whose text is null are stored as NULL, so the two cases
        // cannot be told apart when the row is read back.
        if (value.vert != null) {
            if (value.vert.vert == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, value.vert.vert);
            }
        } else {
            stmt.bindNull(10);
        }
    }
}
