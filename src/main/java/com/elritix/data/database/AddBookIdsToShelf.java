/*
 * Adds each Book in a captured list to one user's shelf, fetching that user's reading progress
 * again before every add.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.Book;

import java.util.List;

public final class AddBookIdsToShelf implements Runnable {
    public final List bookIds;

    public final LocalProvider provider;

    public final int userId;

    public AddBookIdsToShelf(List bookIds, LocalProvider provider, int userId) {
        this.bookIds = bookIds;
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        List bookIds = this.bookIds;
        LocalProvider provider = this.provider;
        int userId = this.userId;
        // Both captured values must be non-null. These checks throw before any book is added.
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        Intrinsics.checkNotNullParameter(provider, "this$0");
        int index = 0;
        for (Object obj : bookIds) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Elements are cast to Book despite the field name, so a list of plain ids would throw
            // ClassCastException here. selectReadingProgress is evaluated once per book, just
            // before its add.
            provider.addBookToShelf((Book) obj, userId, provider.selectReadingProgress(userId));
            index = nextIndex;
        }
    }
}
