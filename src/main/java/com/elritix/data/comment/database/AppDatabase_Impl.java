package com.elritix.data.comment.database;

import android.content.Context;

import androidx.activity.i_2;
import androidx.appcompat.widget.o_2;
import androidx.room.e0_2;
import androidx.room.m_2;
import androidx.room.t_2;

import commentlike.CommentLikeDao;
import commentlike.CommentLikeDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room-style database holding the single table comment_like. Its DAO is created lazily, and the
 * open callback below builds and checks that table.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked read in commentLikeDao() sees a fully constructed instance
     * published by another thread.
     */
    public volatile CommentLikeDaoImpl commentLikeDao;


    @Override
    public final List f() {
        return Arrays.asList(new t0.b_2[0]);
    }

    @Override
    public final Set<Class<? extends t0.a_2>> g() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap map = new HashMap();
        // CommentLikeDao is the only DAO listed, with an empty list.
        map.put(CommentLikeDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CommentLikeDao commentLikeDao() {
        // Double-checked locking. The fast path takes no lock once the DAO is set. The second null
        // check inside the lock stops racing threads from each building a CommentLikeDaoImpl.
        if (commentLikeDao != null) return commentLikeDao;
        synchronized (this) {
            if (commentLikeDao == null) {
                this.commentLikeDao = new CommentLikeDaoImpl(this);
            }
            return commentLikeDao;
        }
    }

    @Override
    public final v0.c_2 e(m_2 configuration) {
        e0_2 _openCallback = new e0_2(configuration,
                new e0_2.a_2(1) {
                    @Override
                    public final void f(v0.b_2 _db) {
                        u0.c_2.a(_db);
                    }

                    @Override
                    public final void e() {
                    }

                    @Override
                    public final void d(v0.b_2 _db) {
                        // The handle is stored first, so it is already set when l(_db) and the
                        // callbacks in g run.
                        AppDatabase_Impl.this.a = _db;
                        AppDatabase_Impl.this.l(_db);
                        // g may be null, and then no callback runs. Otherwise every entry receives
                        // the opened handle.
                        if (AppDatabase_Impl.this.g != null) {
                            int _size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < _size; i++) {
                                AppDatabase_Impl.this.g.get(i).a(_db);
                            }
                        }
                    }

                    @Override
                    public final void c() {
                        if (AppDatabase_Impl.this.g != null) {
                            int _size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < _size; i++) {
                                // Each entry is only null-checked here. A null entry throws
                                // NullPointerException.
                                Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                            }
                        }
                    }

                    @Override
                    public final void b(v0.b_2 _db) {
                        ((w0.a_2) _db).l("DROP TABLE IF EXISTS `comment_like`");
                        if (AppDatabase_Impl.this.g != null) {
                            int _size = AppDatabase_Impl.this.g.size();
                            for (int i = 0; i < _size; i++) {
                                Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                            }
                        }
                    }

                    @Override
                    public final void a(v0.b_2 _db) {
                        ((w0.a_2) _db).l("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        ((w0.a_2) _db).l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        ((w0.a_2) _db).l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
                    }

                    @Override
                    public final e0_2.b_2 g(v0.b_2 _db) {
                        // This is the expected schema, compared against what the file actually
                        // contains. The capacity of 2 matches the two columns.
                        final HashMap<String, u0.d_2.a_2> _columnsCommentLike = new HashMap<>(2);
                        _columnsCommentLike.put("id", new u0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                        final HashSet _foreignKeysCommentLike = i_2.f(_columnsCommentLike, "like", new u0.d_2.a_2("like", "INTEGER", true, 0, null, 1), 0);
                        final HashSet<u0.d_2.d_3> _indicesCommentLike = new HashSet<>(0);
                        final u0.d_2 _infoCommentLike = new u0.d_2("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                        final u0.d_2 _existingCommentLike = u0.d_2.a(_db, "comment_like");
                        // Any mismatch returns false with both descriptions in the message.
                        // Nothing is repaired here.
                        if (!_infoCommentLike.equals(_existingCommentLike)) {
                            return new e0_2.b_2(false, o_2.g("comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n",
                                    _infoCommentLike, "\n Found:\n", _existingCommentLike));
                        }
                        return new e0_2.b_2(true, null);
                    }
                }, "25403f10830ecb72cf76af489b98dc1e",
                "de221718a003be9350b3b2d118c84540");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails before any config object is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final v0.c_2.b_2 _config = new v0.c_2.b_2(context, name, _openCallback, false);
        return configuration.a.a(_config);
    }

    @Override
    public final t_2 d() {
        // No shadow tables or views exist, so only comment_like is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new t_2(this, _shadowTablesMap, _viewTables, "comment_like");
    }
}
