/*
 * Supplies the reusable delete for payment_order rows that match both skuId (argument 1) and
 * channel (argument 2).
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PaymentOrderDeleteQuery extends SharedSQLiteStatement {

	public PaymentOrderDeleteQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "delete from payment_order where skuId=? and channel=?";
	}
}
