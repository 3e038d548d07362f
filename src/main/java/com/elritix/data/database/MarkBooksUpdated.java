/*
 * Flags each book id in a set as updated for one user. The provider's book state is set to 1, and
 * if a shelf row exists, its bookUpdateState is set and the row is written back.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.BookShelfBook;

import java.util.Set;

public final class MarkBooksUpdated implements Runnable {
    public final Set bookIds;

    public final LocalProvider provider;

    public final int userId;

    public MarkBooksUpdated(Set bookIds, LocalProvider provider, int userId) {
        this.bookIds = bookIds;
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        Set bookIds = this.bookIds;
        LocalProvider provider = this.provider;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        Intrinsics.checkNotNullParameter(provider, "this$0");
        for (Number number : (Set<Number>) bookIds) {
            int intValue = number.intValue();
            provider.setBookState(userId, intValue, 1);
            BookShelfBook row = provider.getDatabase().bookShelfDao().getBook(userId, String.valueOf(intValue));
            // Ids with no shelf row still get the state change above; only the row write is
            // skipped.
            if (row != null) {
                row.bookUpdateState = true;
                provider.getDatabase().bookShelfDao().insertBook(row);
            }
        }
    }
}
