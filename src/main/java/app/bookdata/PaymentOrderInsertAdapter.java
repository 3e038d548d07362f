/*
 * Maps a PaymentOrder onto a twelve-column insert into payment_order. With REPLACE, a row that
 * conflicts with an existing key deletes the old row and writes this one. Inserting the same key
 * twice therefore leaves one row holding the later values instead of raising an error.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PaymentOrder;

public final class PaymentOrderInsertAdapter extends EntityInsertionAdapter {

	public PaymentOrderInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		// Arguments 1 to 12 follow the column list exactly. Reordering either one without the
		// other would write every later value into the wrong column.
		PaymentOrder paymentOrder = (PaymentOrder) obj;
		// Each String field is bound as SQL NULL when absent. The int, long and double fields are
		// bound directly.
		if (paymentOrder.skuId == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, paymentOrder.skuId);
		}
		if (paymentOrder.id == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, paymentOrder.id);
		}
		statement.bindLong(3, paymentOrder.coin);
		statement.bindLong(4, paymentOrder.premium);
		// price is the only floating-point argument, and bindDouble keeps its fractional part.
		statement.bindDouble(5, paymentOrder.price);
		statement.bindLong(6, paymentOrder.createTime);
		statement.bindLong(7, paymentOrder.status);
		if (paymentOrder.statusDesc == null) {
			statement.bindNull(8);
		} else {
			statement.bindString(8, paymentOrder.statusDesc);
		}
		statement.bindLong(9, paymentOrder.expiryTime);
		if (paymentOrder.channel == null) {
			statement.bindNull(10);
		} else {
			statement.bindString(10, paymentOrder.channel);
		}
		statement.bindLong(11, paymentOrder.orderType);
		if (paymentOrder.purchaseToken == null) {
			statement.bindNull(12);
		} else {
			statement.bindString(12, paymentOrder.purchaseToken);
		}
	}
}
