package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.ShelfEntry;

/**
 * Walks every shelf entry of one user. Entries with total 0 are deleted, and entries with a
 * nonzero state are reset to 0.
 */
public final class ResetStaleDownloads implements Runnable {
    public final LocalProvider provider;
    public final int userId;

    public ResetStaleDownloads(LocalProvider provider, int userId) {
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        for (ShelfEntry shelfEntry : provider.database.appDatabase.shelfEntryDao().getByUser(userId)) {
            // An entry with total 0 is removed outright rather than reset, so it never reaches the
            // state check.
            if (shelfEntry.total == 0) {
                provider.database.appDatabase.shelfEntryDao().delete(shelfEntry.bookId, userId);
            } else if (shelfEntry.state != 0) {
                provider.updateShelfEntry(shelfEntry.bookId, userId, 0, 0, 0);
            }
        }
    }
}
