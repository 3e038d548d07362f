/*
 * Holds the database configuration used by the case 0 branches of u_2, v_2, w_2 and x_2.
 */
package androidx.room;

import sqlite.SupportDatabase;

public final class y_2 implements SupportDatabase {

    public RoomDatabase.d_2 database;

}
