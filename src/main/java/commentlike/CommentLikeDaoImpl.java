package commentlike;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room implementation of CommentLikeDao, in the form Room generates. */
public final class CommentLikeDaoImpl implements CommentLikeDao {
    private final RoomDatabase __db;

    public CommentLikeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
