/*
 * Rewrites the shelf ordering for one user in two passes. First, folders receive their list index
 * as file order. Then each item returned by getBooksByUser gets a new order counted down from the
 * folder count, either as a top-level book or inside its folder.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.BookShelfBook;

import java.util.List;

public final class ReindexChapterOrder implements Runnable {
    public final LocalProvider provider;
    public final int userId;

    public ReindexChapterOrder(LocalProvider provider, int userId) {
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        List<BookShelfBook> folders = provider.getFolders(userId);
        int index = 0;
        for (Object obj : folders) {
            int nextIndex = index + 1;
            // index becomes negative only if the int counter wraps, which throwIndexOverflow
            // reports.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            BookShelfBook book = (BookShelfBook) obj;
            // Folders are numbered upward from 0, in the order getFolders returns them.
            provider.getDatabase().bookShelfDao().updateOrderFile(index, book.tId, userId);
            index = nextIndex;
        }
        int itemIndex = 0;
        for (Object obj2 : provider.getDatabase().bookShelfDao().getBooksByUser(userId)) {
            int nextItemIndex = itemIndex + 1;
            if (itemIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            BookShelfBook book2 = (BookShelfBook) obj2;
            // Items with bookId above 0 get a top-level order. Others get an order inside
            // book2.folderName.
            if (book2.bookId > 0) {
                // Example: with 3 folders, the first item gets 3, the second 2 and the third 1.
                // The base is the folder count, not the item count.
                provider.getDatabase().bookShelfDao().updateBookOrder(folders.size() - itemIndex, book2.tId, userId);
            } else {
                provider.getDatabase().bookShelfDao().updateFolderOrder(folders.size() - itemIndex, book2.tId, book2.folderName, userId);
            }
            itemIndex = nextItemIndex;
        }
    }
}
