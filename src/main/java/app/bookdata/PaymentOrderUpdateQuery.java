/*
 * Supplies the reusable update that sets purchaseToken (argument 1) on rows matching skuId
 * (argument 2) and channel (argument 3).
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PaymentOrderUpdateQuery extends SharedSQLiteStatement {

	public PaymentOrderUpdateQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "update payment_order set purchaseToken=? where skuId=? and channel=?";
	}
}
