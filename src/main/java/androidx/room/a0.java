/*
 * Open-helper factory that only holds one public field and declares no methods.
 */
package androidx.room;

public final class a0 implements sqlite.SupportOpenHelperFactory {
    public RoomDatabase.d_2 n;
}
