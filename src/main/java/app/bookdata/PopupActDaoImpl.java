/*
 * Keeps popup activity records in the popupactentity table through Room. It offers batch insert,
 * whole-entity update, clearing all rows, and an RxJava Flowable that lists records for one
 * popPosition. Each write runs in its own transaction, which is marked successful only after the
 * statement returns, so a thrown error rolls it back. RxRoom links the Flowable to the named
 * table. Committed changes to popupactentity make it run the query again and emit a fresh list.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.PopupActEntity;
import io.reactivex.Flowable;

public final class PopupActDaoImpl implements PopupActDao {
    public final RoomDatabase database;
    
    public final PopupActInsertAdapter insertStatement;
    
    public final PopupActUpdateAdapter updateStatement;
    
    public final PopupActDeleteQuery clearStatement;

    public PopupActDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new PopupActInsertAdapter(database);
        this.updateStatement = new PopupActUpdateAdapter(database);
        this.clearStatement = new PopupActDeleteQuery(database);
    }

    @Override
    public void insertAll(List<PopupActEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction. An ABORT conflict on any entity
            // throws, which also undoes the entities inserted before it in the same call.
            this.insertStatement.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // This statement takes no arguments and removes every popup row regardless of
            // popPosition.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(statement);
        }
    }

    @Override
    public void update(PopupActEntity popupActEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle matches rows by id. An entity whose id is not in the table updates nothing
            // and raises no error.
            this.updateStatement.handle(popupActEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The query is acquired and bound once, outside the Callable, and every call() reuses it. For
     * that reason roomQuery.release() is called from finalize rather than after each call.
     */
    @Override
    public Flowable<List<PopupActEntity>> rxPopupActs(int popPosition) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from popupactentity where popPosition=?", 1);
        roomQuery.bindLong(1, popPosition);
        // The listed table names decide which changes cause RxRoom to run call() again. They must
        // include every table the query reads.
        return RxRoom.createFlowable(this.database, new String[]{"popupactentity"}, new Callable<List<PopupActEntity>>() {

            @Override
            public List<PopupActEntity> call() throws Exception {
                // Each emission opens a new cursor over the already bound query and closes it in
                // finally. The query object itself stays held between emissions.
                Cursor cursor = DBUtil.query(PopupActDaoImpl.this.database, roomQuery, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int popPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popPosition");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int cancelRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelRectF");
                    int confirmRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmRectF");
                    int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayTime");
                    // The list's capacity is taken from the cursor's row count.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id, popPosition, startTime, endTime and displayTime are read without
                        // null checks. The six text columns become null when the column holds
                        // NULL.
                        arrayList.add(new PopupActEntity(cursor.getLong(idIndex), cursor.getInt(popPositionIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex), cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex), cursor.getLong(displayTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                roomQuery.release();
            }
        });
    }
}
