/*
 * Static helpers that create a RoomDatabase builder for a context and database class, either with
 * a checked name or with a null name.
 */
package androidx.room;

import android.content.Context;

public final class b0_2 {
    public static <T extends RoomDatabase> RoomDatabase.a_2<T> a(Context context, Class<T> klass, String name) {
        // Rejects null and also blank names, since a name such as three spaces trims to length
        // zero.
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.a_2<>(context, klass, name);
    }

    public static <T extends RoomDatabase> RoomDatabase.a_2<T> b(Context context, Class<T> klass) {
        return new RoomDatabase.a_2<>(context, klass, null);
    }
}
