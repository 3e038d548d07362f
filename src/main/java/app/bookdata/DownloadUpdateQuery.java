/*
 * Holds the reusable progress update. DownloadDaoImpl.updateDownloadProgress binds the four new
 * values first, then bookId and userId last.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadUpdateQuery extends SharedSQLiteStatement {
    public DownloadUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
    }
}
