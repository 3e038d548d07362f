/*
 * Stores payment orders in the payment_order table through Room and finds them by skuId and
 * channel. Every write asserts the calling context, opens a transaction, runs one statement and
 * marks it successful; endTransaction in finally then commits, or rolls back if the statement
 * threw. Every read acquires a pooled query, binds its arguments, and runs it through DBUtil. Rows
 * are mapped into PaymentOrder objects by column index, and the cursor is closed and the query
 * released in finally. insert replaces a conflicting row, updateToken changes only the purchase
 * token, and getAll returns only orders whose token is a non-empty string.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.PaymentOrder;

public final class PaymentOrderDaoImpl implements PaymentOrderDao {
    public final RoomDatabase database;
    
    public final PaymentOrderInsertAdapter insertStatement;
    
    public final PaymentOrderDeleteQuery deleteStatement;
    
    public final PaymentOrderUpdateQuery updateStatement;

    public PaymentOrderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new PaymentOrderInsertAdapter(database);
        this.deleteStatement = new PaymentOrderDeleteQuery(database);
        this.updateStatement = new PaymentOrderUpdateQuery(database);
    }

    @Override
    public void insert(PaymentOrder paymentOrder) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter uses INSERT OR REPLACE. An order that conflicts with an existing row's
            // key overwrites that row instead of failing.
            this.insertStatement.insert(paymentOrder);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteOrder(String skuId, String channel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null skuId is bound as SQL NULL. Because skuId = NULL is never true in SQL, such a
        // call deletes no rows.
        if (skuId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, skuId);
        }
        statement.bindString(2, channel);
        this.database.beginTransaction();
        try {
            // Deletes every row that matches both skuId and channel. Matching zero rows is not an
            // error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void updateToken(String skuId, String purchaseToken, String channel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        // Arguments follow the SQL order, token first and then skuId and channel, not the order of
        // the method's parameters.
        if (purchaseToken == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, purchaseToken);
        }
        if (skuId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, skuId);
        }
        if (channel == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, channel);
        }
        this.database.beginTransaction();
        try {
            // Only purchaseToken changes. Passing null stores NULL, which also drops the row from
            // getAll, because NULL <> '' is not true.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatement.release(statement);
        }
    }

    @Override
    public PaymentOrder findOrder(String skuId, String channel) {
        PaymentOrder paymentOrder;
        // Two arguments are bound. A null for either can match no row, so in that case the method
        // returns null.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from payment_order where skuId=? and channel=?", 2);
        if (skuId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, skuId);
        }
        if (channel == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, channel);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            // Column indexes are resolved by name once before reading. A column missing from the
            // result throws here rather than during mapping.
            int skuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int statusDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusDesc");
            int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryTime");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            // Only the first row is read. With no ORDER BY in the query, SQLite decides which row
            // comes first when several rows share skuId and channel.
            if (cursor.moveToFirst()) {
                // String columns are null-checked. The numeric columns are read directly: price as
                // a double, createTime and expiryTime as longs, and the rest as ints.
                paymentOrder = new PaymentOrder(cursor.isNull(skuIdIndex) ? null : cursor.getString(skuIdIndex), cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(coinIndex), cursor.getInt(premiumIndex), cursor.getDouble(priceIndex), cursor.getLong(createTimeIndex), cursor.getInt(statusIndex), cursor.isNull(statusDescIndex) ? null : cursor.getString(statusDescIndex), cursor.getLong(expiryTimeIndex), cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex), cursor.getInt(orderTypeIndex), cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex));
            } else {
                paymentOrder = null;
            }
            return paymentOrder;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public List<PaymentOrder> getAll() {
        // This query takes no arguments. The filter purchaseToken <> '' drops both empty and NULL
        // tokens, and the newest createTime comes first.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from payment_order where purchaseToken <> '' order by createTime desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            int skuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int statusDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusDesc");
            int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiryTime");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            // The list's capacity comes from the row count, so it never needs to grow while rows
            // are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new PaymentOrder(cursor.isNull(skuIdIndex) ? null : cursor.getString(skuIdIndex), cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(coinIndex), cursor.getInt(premiumIndex), cursor.getDouble(priceIndex), cursor.getLong(createTimeIndex), cursor.getInt(statusIndex), cursor.isNull(statusDescIndex) ? null : cursor.getString(statusDescIndex), cursor.getLong(expiryTimeIndex), cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex), cursor.getInt(orderTypeIndex), cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public String findOrderId(String skuId, String channel, long createTime) {
        // The query selects only the id column, so the cursor has a single column and index 0
        // reads it.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select id from payment_order where skuId=? and channel=? and createTime > ?", 3);
        if (skuId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, skuId);
        }
        if (channel == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, channel);
        }
        // The comparison is strict. With createTime 1000, a row created at 1000 is skipped and one
        // created at 1001 is found.
        roomQuery.bindLong(3, createTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            // Either no matching row or a NULL id yields null. Among several matching rows, SQLite
            // chooses which one comes first.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }
}
